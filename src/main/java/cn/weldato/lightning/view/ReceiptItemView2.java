/*
 * Builds a horizontal row in code and fills it from one report's fields. The constructor lays out
 * an icon circle, a weighted column of two text lines and an amount text. setData only sets
 * colours, images and strings, so the same view can be filled again for another report.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.constant.CategoryIconMapper;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.utils.CommonUtils;

/**
 * A report's row in a statistic's report list: its category's icon, the category and project, who
 * applied and whether it has an invoice, and its amount (or nothing where amounts are hidden).
 */
public class ReceiptItemView2 extends LinearLayout {
    private final CircleView iconView;
    private final TextView subjectView, infoView, amountView;

    /**
     * Padding is 12dp on every side. The text column has width 0 and weight 1, so it takes
     * whatever space the 36dp icon and the wrapping amount text leave over, and a long subject
     * cannot push the amount out of the row.
     */
    public ReceiptItemView2(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ColorUtils.dp2px(12);
        setPadding(padding, padding, padding, padding);
        iconView = new CircleView(context);
        addView(iconView, new LayoutParams(ColorUtils.dp2px(36), ColorUtils.dp2px(36)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        subjectView = new TextView(context);
        infoView = new TextView(context);
        texts.addView(subjectView);
        texts.addView(infoView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        amountView = new TextView(context);
        addView(amountView);
    }

    /** state: the report's; memo: a note after the applicant, may be empty. */
    public void setData(boolean showAmount, String color, String icon, String amount, int state, String invoice,
                        String realname, String memo, String subject, String project) {
        iconView.setBackgroundColor(ColorUtils.parseColor(color));
        iconView.setBackgroundImageResource(CategoryIconMapper.getIconResource(icon));
        // With subject Travel and project Alpha the line reads Travel · Alpha; a null or empty
        // project leaves the subject on its own.
        subjectView.setText(project == null || project.isEmpty() ? subject : subject + " · " + project);
        infoView.setText(realname + " · " + invoice + (memo == null || memo.isEmpty() ? "" : " · " + memo));
        // When amounts are hidden the text is set to empty, but the view itself stays in the row.
        amountView.setText(showAmount ? "\uffe5" + CommonUtils.formatAmountText(amount) : "");
    }
}
