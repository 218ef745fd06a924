/*
 * Draws a clickable text button whose label, text size, horizontal padding and colour scheme come
 * from the generalButton layout attributes. The colour scheme is one of the ButtonStyle constants,
 * and setButtonStyle can change it at run time. The three constructors chain down to the one that
 * reads the attributes.
 */
package cn.weldato.lightning.view.buttons;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import cn.weldato.lightning.R;

/**
 * 可配置样式的按钮
 *
 */
public class StokeGreenButton extends TextView {

    public StokeGreenButton(Context context) {
        this(context, null);
    }

    public StokeGreenButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StokeGreenButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The attributes are read by index, and each index follows the order of the attributes in
        // the generalButton styleable: 0 is the text, 1 the text size, 2 the padding and 3 the
        // style code. Reordering that styleable changes which value each index returns.
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.generalButton);
        this.setText(typed.getString(0));
        // If the style attribute is missing, GREEN's code 0 is used, and fromCode also turns an
        // unknown code into GREEN.
        this.setButtonStyle(ButtonStyle.fromCode(typed.getInt(3, ButtonStyle.GREEN.code)));
        // The default padding is 10dp in pixels, for example 20 px at density 2.0.
        int padding = typed.getDimensionPixelSize(2, dpToPx(10));
        int textSize = typed.getInt(1, 14);
        // All values are copied into locals first because the array must not be read after it is
        // recycled.
        typed.recycle();

        // Padding is applied only on the left and right; the vertical padding is zero and the
        // height is capped at 30dp below.
        this.setPadding(padding, 0, padding, 0);
        this.setClickable(true);
        // The size attribute is a plain integer taken as sp, so the default 14 means 14sp.
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        this.setMaxHeight(dpToPx(30));
    }

    /**
     * The background selector and the text colour state list both come from the same constant, so
     * one call switches the whole scheme.
     */
    public void setButtonStyle(ButtonStyle style) {
        this.setBackgroundResource(style.backgroundRes);
        this.setTextColor(getResources().getColorStateList(style.textColorRes));
    }

    /**
     * Each code is the integer written in the layout attribute. fromCode matches on the code, so
     * the order of the constants does not matter.
     */
    public static enum ButtonStyle {
        REDREVERSE(5, R.drawable.selector_red_reverse_button_bg, R.drawable.selector_red_reverse_button_text),
        GREEN(0, R.drawable.selector_todo_pass_all_but, R.drawable.selector_todo_pass_all_buttext),
        GRAY(1, R.drawable.selector_gray_button_bg, R.drawable.selector_gray_button_text),
        PURPLE(2, R.drawable.selector_purple_button_bg, R.drawable.selector_purple_button_text),
        PURPLEREVERSE(3, R.drawable.selector_purple_reverse_button_bg, R.drawable.selector_purple_reverse_button_text),
        GREENREVERSE(4, R.drawable.selector_green_reverse_button_bg, R.drawable.selector_green_reverse_button_text);

        int code;
        int backgroundRes;
        int textColorRes;

        private ButtonStyle(int code, int backgroundRes, int textColorRes) {
            this.code = code;
            this.backgroundRes = backgroundRes;
            this.textColorRes = textColorRes;
        }

        /**
         * Searches the constants one by one, and any code that matches none of them gives GREEN;
         * for example, 9 returns GREEN.
         */
        public static ButtonStyle fromCode(int code) {
            for (ButtonStyle style : ButtonStyle.values()) {
                if (code == style.code) {
                    return style;
                }
            }

            return GREEN;
        }
    }

    /**
     * Multiplies by the screen density, then adds 0.5 before truncating, which rounds to the
     * nearest pixel. For example, 10dp at density 1.33 gives 13.3 + 0.5 = 13.8, which becomes 13.
     */
    public int dpToPx(int size) {
        Resources resources = getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = size * (metrics.density);
        return (int) (px + 0.5f);
    }

}
