/*
 * Builds, in code, a white vertical card with a round coloured category icon above three lines of
 * text, and fills it with one pie slice's values.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.constant.CategoryIconMapper;
import cn.weldato.lightning.utils.AmountUtils;
import cn.weldato.lightning.utils.ColorUtils;

/** The popup over a pie slice: the category's icon, name, share and amount. */
public class RatioDetailView extends LinearLayout {
    private final CircleView iconView;
    private final TextView nameView, percentView, amountView;

    public RatioDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        // 12dp of padding around the card; the icon above the texts is a 36dp square.
        int padding = ColorUtils.dp2px(12);
        setPadding(padding, padding, padding, padding);
        iconView = new CircleView(context);
        addView(iconView, new LayoutParams(ColorUtils.dp2px(36), ColorUtils.dp2px(36)));
        nameView = new TextView(context);
        percentView = new TextView(context);
        amountView = new TextView(context);
        addView(nameView);
        addView(percentView);
        addView(amountView);
    }

    /**
     * color is parsed as a colour string and icon is a name that CategoryIconMapper turns into a
     * drawable; percent is shown as given, while AmountUtils formats amount.
     */
    public void setData(String color, String icon, String name, String percent, double amount) {
        iconView.setBackgroundColor(ColorUtils.parseColor(color));
        iconView.setBackgroundImageResource(CategoryIconMapper.getIconResource(icon));
        nameView.setText(name);
        percentView.setText(percent);
        AmountUtils.setAmount(amountView, amount);
    }
}
