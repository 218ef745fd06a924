/*
 * Shows a menu of extra features from the activity_extra layout. Five rows each open their own
 * detail activity with no extras, and all clicks route through onClick by view id. Tip labels are
 * hidden when the layout gives them no text. A banner image is prefetched with Picasso, and a tap
 * on it goes to BannerClickListener.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.extra.ExtraCustomFieldDetailActivity;
import cn.weldato.lightning.activity.extra.ExtraJizhangDetailActivity;
import cn.weldato.lightning.activity.extra.ExtraKaipiaoDetailActivity;
import cn.weldato.lightning.activity.extra.ExtraLoanDetailActivity;
import cn.weldato.lightning.activity.extra.ExtraPaymentDetailActivity;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ExtraActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    NewProgressView progressView;
    ImageView bannerImage;
    private View invoiceRow;
    private View paymentRow, jizhangRow, loanRow, customFieldRow;

    @Override
    public void initNext() {
        View view = View.inflate(this, R.layout.activity_extra, null);

        TextView paymentTip = (TextView) view.findViewById(R.id.tv_payment_tip);
        // Each tip is set to GONE when its layout text is empty, so a blank tip takes no space in
        // its row. The same check repeats for the loan and jizhang tips.
        paymentTip.setVisibility(TextUtils.isEmpty(paymentTip.getText().toString()) ? View.GONE : View.VISIBLE);

        TextView loanTip = (TextView) view.findViewById(R.id.tv_loan_tip);
        loanTip.setVisibility(TextUtils.isEmpty(loanTip.getText().toString()) ? View.GONE : View.VISIBLE);

        TextView jizhangTip = (TextView) view.findViewById(R.id.tv_jizhang_tip);
        jizhangTip.setVisibility(TextUtils.isEmpty(jizhangTip.getText().toString()) ? View.GONE : View.VISIBLE);

        fl_content.addView(view);

        progressView = new NewProgressView(this);
        fl_content.addView(progressView);

        paymentRow = view.findViewById(R.id.rl_payment);
        jizhangRow = view.findViewById(R.id.rl_jizhang);
        customFieldRow = view.findViewById(R.id.rl_custom_field);
        loanRow = view.findViewById(R.id.rl_loan);
        bannerImage = (ImageView) view.findViewById(R.id.imwv);
        invoiceRow = view.findViewById(R.id.rl_e_invoice);

        paymentRow.setOnClickListener(this);
        jizhangRow.setOnClickListener(this);
        loanRow.setOnClickListener(this);
        customFieldRow.setOnClickListener(this);
        invoiceRow.setOnClickListener(this);

        bannerImage.setOnClickListener(new BannerClickListener(this));

        // fetch only downloads the image into Picasso's cache without putting it into a view.
        // BannerFetchCallback gets the same request so it can act once the download completes.
        RequestCreator bannerRequest = Picasso.with(this).load("http://cdn.example/static/mobile/invite_business_partner_lend%403x.png");
        bannerRequest.fetch(new BannerFetchCallback(this, bannerRequest));
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.extra_func);
    }

    @Override
    public void onClick(View v) {
        // Each listed row id opens its own detail screen. Ids not listed fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.rl_payment:
                openPaymentDetail();
                break;
            case R.id.rl_loan:
                openLoanDetail();
                break;
            case R.id.rl_jizhang:
                openJizhangDetail();
                break;
            case R.id.rl_e_invoice:
                openInvoiceDetail();
                break;
            case R.id.rl_custom_field:
                openCustomFieldDetail();
                break;
        }
    }

    private void openInvoiceDetail() {
        startActivity(new Intent(ExtraActivity.this, ExtraKaipiaoDetailActivity.class));
    }

    private void openCustomFieldDetail() {
        startActivity(new Intent(ExtraActivity.this, ExtraCustomFieldDetailActivity.class));
    }

    private void openLoanDetail() {
        startActivity(new Intent(ExtraActivity.this, ExtraLoanDetailActivity.class));
    }

    private void openJizhangDetail() {
        startActivity(new Intent(ExtraActivity.this, ExtraJizhangDetailActivity.class));
    }

    private void openPaymentDetail() {
        startActivity(new Intent(ExtraActivity.this, ExtraPaymentDetailActivity.class));
    }
}
