/*
 * Builds a 4x3 grid of keys in code and edits the text of the given view on every tap. That view's
 * current text is the only state, read and rewritten in onClick.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;

/**
 * A number pad that types an amount straight into a text view: digits, one decimal point with at
 * most two decimals, and a key that deletes the last character.
 */
public class MyAmountInputLayout extends LinearLayout implements View.OnClickListener {

    private static final String DELETE = "\u232B";
    /**
     * onClick tells keys apart by their text, so every label must be unique.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", DELETE}};

    private final TextView amountView;

    public MyAmountInputLayout(Context context, TextView amountView) {
        super(context);
        this.amountView = amountView;
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF1F2F2);
        int height = (int) (52 * getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(Color.BLACK);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                keyView.setBackgroundResource(R.drawable.selector_amount_key);
                keyView.setOnClickListener(this);
                LayoutParams params = new LayoutParams(0, height, 1);
                // The 1 px margins let the grey background show between keys as grid lines.
                params.setMargins(1, 1, 1, 1);
                line.addView(keyView, params);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onClick(View v) {
        String key = ((TextView) v).getText().toString();
        String amount = amountView.getText().toString();
        if (DELETE.equals(key)) {
            // Deleting the last remaining character leaves 0, not an empty amount.
            amount = amount.length() > 1 ? amount.substring(0, amount.length() - 1) : "0";
        } else if (".".equals(key)) {
            if (!amount.contains(".")) {
                // A second point is ignored, and a point typed on an empty amount gives "0.".
                amount = (amount.isEmpty() ? "0" : amount) + ".";
            }
        } else {
            int point = amount.indexOf('.');
            // Digits stop at two decimals. For 3.45 the point is at index 1 and 4 - 1 = 3 > 2, so
            // the tap is dropped. For 3.4 the result is 2, so it becomes 3.45.
            if (point >= 0 && amount.length() - point > 2) {
                return;
            }
            // A lone 0 is replaced rather than extended, so 0 then 7 gives 7, while 0. then 5
            // gives 0.5.
            amount = "0".equals(amount) || amount.isEmpty() ? key : amount + key;
        }
        amountView.setText(amount);
    }
}
