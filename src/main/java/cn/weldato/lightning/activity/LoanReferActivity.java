/*
 * Lets the user pick a company user to refer a loan to, with a confirm button in the title bar.
 * titleText reads the loan id and comment from the intent. initNext sets up a LoanReferView that
 * loads its own data, and each user it reports is handed back to it through selectUser.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.CompanyUserList;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.LoanReferView;
import cn.weldato.lightning.view.NewProgressView;

public class LoanReferActivity extends RightDragBackBaseActivity implements LoanReferView.ReferUserListener {

    public static final String EXTRA_LOAN_ID = "INTENT_LOAN_ID", EXTRA_LOAN_COMMENT = "INTENT_LOAN_COMMENT";
    NewProgressView progressView;
    LoanReferView referView;
    int loanId;
    String loanComment;


    @Override
    public void initNext() {
        title_view.setRightTopFirstText(ResUtils.getString(R.string.ok));
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstTextOnclickListener(new ReferConfirmClickListener(this));
        progressView = new NewProgressView(this);
        referView = new LoanReferView(this, progressView);
        referView.configure(false, false);
        fl_content.addView(referView.getView());
        fl_content.addView(progressView);
        // initialize runs before loadData, and the selection listener is attached only after the
        // load has started.
        referView.initialize();
        referView.loadData();
        referView.setReferUserListener(this);
    }

    @Override
    public String titleText() {
        // loanId is -1 when the extra is missing, and loanComment is null in that case.
        loanId = getIntent().getIntExtra(EXTRA_LOAN_ID, -1);
        loanComment = getIntent().getStringExtra(EXTRA_LOAN_COMMENT);
        return ResUtils.getString(R.string.refer);
    }

    @Override
    public void onUserSelected(CompanyUserList.CompanyUser user) {
        referView.selectUser(user);
    }
}
