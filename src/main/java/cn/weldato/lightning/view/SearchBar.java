/*
 * Wraps one single-line EditText, built in code, and forwards its events to at most one
 * SearchListener. Every change to the text goes to onTextChanged with the whole current text, and
 * the keyboard's action key goes to hideKeyBoard. Events that arrive before a listener is set are
 * dropped. getText reads the field directly, for callers that search later.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;

/**
 * A search field over a list: every edit tells the listener the new text, and the keyboard's
 * search key asks it to put the keyboard away.
 */
public class SearchBar extends LinearLayout {

    public interface SearchListener {
        void onTextChanged(CharSequence s);

        void hideKeyBoard();
    }

    private final EditText input;
    private SearchListener listener;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels by the screen density, truncated to whole pixels.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        input = new EditText(context);
        input.setId(R.id.et_search);
        input.setHint(R.string.search_hint);
        input.setSingleLine(true);
        // Turns the keyboard's action key into a search key; pressing it reaches the editor action
        // listener below.
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    // s is the whole text after the change, not only the inserted part, so a
                    // listener can filter on it directly.
                    listener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (listener != null) {
                    listener.hideKeyBoard();
                }
                // Returning true consumes every action, whatever its id, so the keyboard's own
                // default handling is skipped.
                return true;
            }
        });
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public String getText() {
        return input.getText().toString();
    }
}
