/*
 * Lets the user pick a company user and refer a payment to them. A LoanReferView, set up with
 * configure(false, false), loads and shows the users, and the OK title text sends the referral
 * through companyApi together with the payment id and comment that came in the intent.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.CompanyUserList;
import cn.weldato.lightning.net.StringAsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.AppUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.LoanReferView;
import cn.weldato.lightning.view.NewProgressView;

public class PaymentReferActivity extends RightDragBackBaseActivity implements LoanReferView.ReferUserListener {
    public static final String EXTRA_PAYMENT_ID = "INTENT_PAYMENT_ID";
    public static final String EXTRA_PAYMENT_COMMENT = "INTENT_PAYMENT_COMMENT";
    NewProgressView progressView;
    LoanReferView referView;
    /**
     * Filled in titleText from EXTRA_PAYMENT_ID, with -1 when the extra is missing.
     */
    int paymentId;
    String paymentComment;
    @Override
    public void initNext() {
        title_view.setRightTopFirstText(ResUtils.getString(R.string.ok));
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstTextOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection the user sees a toast and no request is sent.
                if (referView.getSelected() == null) {
                    ToastUtils.show(PaymentReferActivity.this, ResUtils.getString(R.string.no_refer_selected), false);
                    return;
                }
                // Sends the account id, payment id, selected user id and comment, with null for
                // the fifth argument. The payment id is also handed to the response handler in a
                // one-element int array.
                ApiClient.companyApi().referPayment(AppUtils.getAccountId(PaymentReferActivity.this), paymentId, referView.getSelected().id, paymentComment, null, new StringAsyncHttpResponseHandler(progressView, String.class, new int[]{paymentId}));
            }
        });
        // The progress view must exist before LoanReferView is built, because the view receives it
        // in its constructor.
        progressView = new NewProgressView(this);

        referView = new LoanReferView(this, progressView);
        referView.configure(false, false);
        fl_content.addView(referView.getContentView());
        fl_content.addView(progressView);

        // initView runs before loadUsers, so the user list is loaded into views that already
        // exist.
        referView.initView();
        referView.loadUsers();

        referView.setReferUserListener(this);
    }

    @Override
    public String titleText() {
        // The intent extras are read here rather than in initNext; the OK handler reads the fields
        // only when it is clicked.
        paymentId = getIntent().getIntExtra(EXTRA_PAYMENT_ID, -1);
        paymentComment = getIntent().getStringExtra(EXTRA_PAYMENT_COMMENT);
        return ResUtils.getString(R.string.refer);
    }

    @Override
    public void onUserSelected(CompanyUserList.CompanyUser user) {
        // Selection goes back into the refer view, which getSelected reads on OK.
        referView.selectUser(user);
    }
}
