/*
 * Builds its own layout in code, a prompt above a numeric password input capped at a set length,
 * and watches that input through afterTextChanged, which acts only once the input is full. The
 * private constructor builds it; the others choose between a checking form that knows the activity
 * and password and a bare form for subclasses.
 */
package cn.weldato.lightning.activity.setting;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;

/**
 * The form of the screen that turns the numeric start password off: once as many digits as the
 * password has are typed, the right password turns it off and closes the screen; a wrong one is
 * cleared for another try.
 */
class ClosePasswordView extends LinearLayout implements TextWatcher {
    private final ClosePasswordActivity activity;
    private final String password;
    /**
     * Package-visible so a subclass can change the prompt and read the input as entries are
     * checked.
     */
    final TextView prompt;
    final EditText input;

    ClosePasswordView(Context context, ClosePasswordActivity activity, String password) {
        this(context, activity, password, password.length());
    }

    /** The form alone (a prompt over an input of length digits), for a view that does its own checks. */
    ClosePasswordView(Context context, int length) {
        this(context, null, null, length);
    }

    private ClosePasswordView(Context context, ClosePasswordActivity activity, String password, int length) {
        super(context);
        this.activity = activity;
        this.password = password;
        setOrientation(VERTICAL);
        prompt = new TextView(context);
        prompt.setText(R.string.please_input_password);
        addView(prompt);
        input = new EditText(context);
        input.setId(R.id.et_password);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter stops entry at length digits, so afterTextChanged sees at most a full
        // password and never a longer one.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        input.addTextChangedListener(this);
        addView(input);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fewer digits than the password has means typing is not done; e.g. with a four-digit
        // password the first three changes return here.
        if (s.length() < password.length()) {
            return;
        }
        if (password.equals(s.toString())) {
            AppConfig.setGestureEnabled(false);
            Toast.makeText(getContext(), R.string.start_password_closed, Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            prompt.setText(R.string.start_password_wrong);
            // Clearing fires afterTextChanged again with empty text, which returns at the length
            // check above.
            s.clear();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
