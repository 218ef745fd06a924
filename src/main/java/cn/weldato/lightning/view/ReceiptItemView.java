/*
 * Inflates a receipt row layout into itself and offers two ways to fill it. setData shows a single
 * receipt with its photo. bind shows a report summary and reuses the same views for the category
 * icon, subject and project line, plus an action button. The check mark stays hidden until
 * setCheckable(true); no click handling is set on it here, so callers reach it and the row through
 * getChecker and getItemView.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.constant.CategoryIconMapper;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

/**
 * A receipt row: its photo, number, date, amount and an extra note (the VAT amount of an invoice).
 * A checkable row has a round check mark on its left that follows the row's selected state
 * ({@link #setSelected}); the check mark and the rest of the row take their own clicks.
 */
public class ReceiptItemView extends LinearLayout {

    private final View checker;
    private final View itemView;
    private final ImageView thumbView;
    private final TextView titleView;
    private final TextView dateView;
    private final TextView amountView;
    private final TextView extraView;

    public ReceiptItemView(Context context) {
        this(context, null);
    }

    public ReceiptItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(ResUtils.getColor(R.color.views2_card_bg));
        // The layout's views are attached directly to this LinearLayout, and the lookups below
        // depend on the ids it defines.
        inflate(context, R.layout.view_receipt_item, this);
        checker = findViewById(R.id.fl_receipt_checker);
        itemView = findViewById(R.id.ll_receipt_item);
        thumbView = (ImageView) findViewById(R.id.iv_receipt_thumb);
        titleView = (TextView) findViewById(R.id.tv_receipt_title);
        dateView = (TextView) findViewById(R.id.tv_receipt_date);
        amountView = (TextView) findViewById(R.id.tv_receipt_amount);
        extraView = (TextView) findViewById(R.id.tv_receipt_extra);
        setCheckable(false);
    }

    public void setCheckable(boolean checkable) {
        checker.setVisibility(checkable ? VISIBLE : GONE);
    }

    /** The check mark; its clicks are the caller's. */
    public View getChecker() {
        return checker;
    }

    /** The row without the check mark; its clicks are the caller's. */
    public View getItemView() {
        return itemView;
    }

    /**
     * A report's row of the earlier personal-record tab: its category's icon in the category's
     * colour, the category, the project, how many receipts and whether with an invoice, the amount
     * (categories and projects no longer in use are greyed). A tap on the row goes to rowListener.
     * The action button (cpb_submit_single) is the caller's: it is hidden when nothing may be
     * edited or there is no action (intent), and coloured by the action's intent.
     */
    public void bind(boolean editable, String color, Object icon, String amount, Object receiptCount, String isInvoice,
                     String subject, Object state, String project, String intent, String subjectEnabled,
                     String projectEnabled, View.OnClickListener rowListener) {
        thumbView.setBackgroundColor(ResUtils.parseColor(color));
        // The icon is turned into its string form before the lookup, whatever object is passed.
        thumbView.setImageResource(CategoryIconMapper.getIconResource(String.valueOf(icon)));
        titleView.setText(subject);
        // Only the exact string "0" greys the text; null or any other value leaves it enabled.
        titleView.setEnabled(!"0".equals(subjectEnabled));
        // Joins the project when present, the receipt count and the invoice label: project "A",
        // count 3 and isInvoice "1" give "A · 3 · " followed by the invoice text.
        dateView.setText((TextUtils.isEmpty(project) ? "" : project + " · ") + receiptCount + " · "
                + ResUtils.getString("1".equals(isInvoice) ? R.string.invoice : R.string.invoice_no));
        dateView.setEnabled(!"0".equals(projectEnabled));
        amountView.setText("￥" + StringUtils.formatAmount(amount));
        // The extra line belongs to setData and is always hidden in this mode.
        extraView.setVisibility(GONE);
        TextView action = (TextView) findViewById(R.id.cpb_submit_single);
        if (!editable || intent == null) {
            action.setVisibility(GONE);
        } else {
            action.setVisibility(VISIBLE);
            // Text the caller has already set is kept; only an empty button gets the default
            // submit label.
            if (TextUtils.isEmpty(action.getText())) {
                action.setText(R.string.submit);
            }
            // "reject" is red, "withdraw" or "resend" purple, and any other intent green.
            action.setBackgroundResource("reject".equals(intent) ? R.drawable.shape_round_rect_red
                    : "withdraw".equals(intent) || "resend".equals(intent) ? R.drawable.shape_round_rect_purple
                    : R.drawable.shape_round_rect_green);
        }
        itemView.setOnClickListener(rowListener);
    }

    public void setData(String extraInfo, String imageUrl, String date, String title, String amount) {
        // The extra line shows only when it has text; its text is set either way.
        extraView.setVisibility(TextUtils.isEmpty(extraInfo) ? GONE : VISIBLE);
        extraView.setText(extraInfo);
        dateView.setText(date);
        titleView.setText(title);
        amountView.setText("￥" + StringUtils.formatAmount(amount));
        // With no image the empty-receipt drawable is shown at once; otherwise getImageUrl
        // resolves the address, and the image loads asynchronously with loading and error
        // placeholders.
        if (TextUtils.isEmpty(imageUrl)) {
            thumbView.setImageResource(R.drawable.receipt_empty);
        } else {
            StringUtils.getPicasso(getContext()).load(StringUtils.getImageUrl(imageUrl))
                    .placeholder(R.drawable.icon_image_loading)
                    .error(R.drawable.icon_image_load_error)
                    .fit().centerCrop()
                    .into(thumbView);
        }
    }
}
