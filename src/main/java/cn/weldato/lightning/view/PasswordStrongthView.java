/*
 * Builds four equal bars in code and recolours them on each setStrength call. setText can instead
 * take a raw password: it routes the text through a hidden TextView that is handed to
 * PasswordVerify together with this view.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.utils.PasswordVerify;

/**
 * Bars under a new password: the stronger it scores (0 to 4), the more bars are lit, in red,
 * orange or green.
 */
public class PasswordStrongthView extends LinearLayout {

    private static final int BARS = 4;
    /**
     * Indexed by the clamped score, not by bar: every lit bar takes COLORS[strength], so a score
     * of 2 lights bars 0 and 1 in the orange colour and leaves bars 2 and 3 grey.
     */
    private static final int[] COLORS = {0xFFFF6767, 0xFFFF6767, 0xFFFFA940, 0xFF52C41A, 0xFF52C41A};

    public PasswordStrongthView(Context context) {
        this(context, null);
    }

    public PasswordStrongthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 4dp in pixels, used both as each bar's height and as the margin after it.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < BARS; i++) {
            View bar = new View(context);
            LayoutParams params = new LayoutParams(0, gap, 1);
            params.rightMargin = gap;
            addView(bar, params);
        }
        setStrength(0);
    }

    /** The score of the password, 0 (weakest) to 4. */
    public void setStrength(int strength) {
        // Out-of-range scores are clamped, so -3 shows no bars and 7 shows all four.
        strength = Math.max(0, Math.min(BARS, strength));
        for (int i = 0; i < BARS; i++) {
            getChildAt(i).setBackgroundColor(i < strength ? COLORS[strength] : 0xFFE5E5E5);
        }
    }

    private TextView password;

    /** Scores this password as the program scores what is typed (PasswordVerify) and shows it. */
    public void setText(String text) {
        if (password == null) {
            if (text == null) {
                return;
            }
            // Created on the first non-null text and never added to the layout; later calls, null
            // included, only change its text.
            password = new TextView(getContext());
            new PasswordVerify(this, password, this);
        }
        password.setText(text);
    }
}
