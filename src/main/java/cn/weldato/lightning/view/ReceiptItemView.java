package cn.weldato.lightning.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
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

    public void setData(String extraInfo, String imageUrl, String date, String title, String amount) {
        extraView.setVisibility(TextUtils.isEmpty(extraInfo) ? GONE : VISIBLE);
        extraView.setText(extraInfo);
        dateView.setText(date);
        titleView.setText(title);
        amountView.setText("￥" + StringUtils.formatAmount(amount));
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
