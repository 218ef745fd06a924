/*
 * Binds one list row from plain strings, and all decisions happen in setData. Every call sets each
 * view's text and visibility. colorOrTip does double duty: text shaped like a hex colour tints the
 * icon, and any other text becomes the title when no title is given. join builds both the details
 * line and the extra line.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

/**
 * A row of a report or receipt list: the category's coloured icon, a title with a dot (comments
 * or a tip), the amount, a line of details and the receipt count.
 */
public class DetailItemView extends LinearLayout {

    private final CircleView iconView;
    private final TextView titleView;
    private final View dotView;
    private final TextView amountView;
    private final TextView infoView;
    private final TextView countView;
    private final TextView moreView;
    private final View dividerView;

    public DetailItemView(Context context) {
        this(context, null);
    }

    public DetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.selector_pressed_gray);
        // Full-width, content-high params of the RecyclerView kind, so the row fills a
        // RecyclerView's width.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.view_detail_item, this);
        iconView = (CircleView) findViewById(R.id.cv_detail_icon);
        titleView = (TextView) findViewById(R.id.tv_detail_title);
        dotView = findViewById(R.id.v_detail_dot);
        amountView = (TextView) findViewById(R.id.tv_detail_amount);
        infoView = (TextView) findViewById(R.id.tv_detail_info);
        countView = (TextView) findViewById(R.id.tv_detail_count);
        moreView = (TextView) findViewById(R.id.tv_detail_more);
        dividerView = findViewById(R.id.v_detail_divider);
    }

    public void setDividerColor(int color) {
        dividerView.setBackgroundColor(color);
    }

    /**
     * @param title         the heading; when null, a tip that is not a colour heads the row
     * @param thousandSplit whether a numeric amount shows thousands separators
     * @param colorOrTip    the category's colour ("#RRGGBB"), or a tip text
     * @param icon          the category's icon (index into the subject icons), drawn with the colour
     * @param amount        the right-hand value of the first line
     * @param info1         ... info4: details, joined on the second and third lines (nulls left out)
     * @param count         the receipt count text, right of the details
     * @param dot           shows the dot after the title (comments, a tip)
     */
    public void setData(String title, boolean thousandSplit, String colorOrTip, int icon, String amount, String extra1,
                        String info1, String info2, String extra2, String info3, String count, boolean dot) {
        // Six or eight hex digits, with the # optional: "#FF8800" and "ff8800cc" count as colours,
        // while "Overdue" is a tip.
        boolean isColor = colorOrTip != null && colorOrTip.matches("#?[0-9a-fA-F]{6}([0-9a-fA-F]{2})?");
        if (isColor) {
            iconView.setVisibility(VISIBLE);
            iconView.setBackgroundColor(ResUtils.parseColor(colorOrTip));
            // An icon index outside SUBJECT_ICONS leaves the image already on the view, tinted
            // with the new colour.
            if (icon >= 0 && icon < AppConfig.SUBJECT_ICONS.length) {
                iconView.setBackgroundImageResource(AppConfig.SUBJECT_ICONS[icon]);
            }
        } else {
            iconView.setVisibility(GONE);
        }
        // A given title always wins; otherwise a colour leaves the title empty and a tip becomes
        // the title.
        titleView.setText(title != null ? title : (isColor ? "" : colorOrTip));
        dotView.setVisibility(dot ? VISIBLE : GONE);
        // A null amount shows blank instead of going through formatAmount.
        amountView.setText(amount == null ? "" : StringUtils.formatAmount(amount, thousandSplit));
        // info1 to info3 make the details line. extra1 and extra2, passed ahead of and between
        // them, make the separate more line, which is hidden when both are empty.
        infoView.setText(join(info1, info2, info3));
        countView.setText(count);
        String more = join(extra1, extra2);
        moreView.setVisibility(TextUtils.isEmpty(more) ? GONE : VISIBLE);
        moreView.setText(more);
    }

    /**
     * Joins the non-empty parts with two spaces and skips null or empty ones, so join("A", null,
     * "", "B") gives "A  B"; all empty gives "".
     */
    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append("  ");
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
