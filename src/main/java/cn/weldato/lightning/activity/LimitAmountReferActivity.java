/*
 * Lets the user pick company users in a LoanReferView, with an OK action in the title bar handled
 * by ReferDoneClickListener. Each user reported through onUserSelected is passed to the view's
 * addUser.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.CompanyUserList;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.LoanReferView;
import cn.weldato.lightning.view.NewProgressView;

public class LimitAmountReferActivity extends RightDragBackBaseActivity implements LoanReferView.ReferUserListener {
	public static final String EXTRA_USERS = "INTENT_USERS";

	@Override
	public void initNext () {
		title_view.setRightTopFirstText(ResUtils.getString(R.string.ok));
		title_view.setRightTopFirstTextVisibility(true);
		title_view.setRightTopFirstTextOnclickListener(new ReferDoneClickListener(this));

		progressView = new NewProgressView(this);

		referPresenter = new LoanReferView(this, progressView);
		// The view is loaded, then given this activity as its listener, then refreshed, so
		// selections reach onUserSelected only once the listener has been set.
		referPresenter.setOptions(false, false);
		fl_content.addView(referPresenter.getView());
		fl_content.addView(progressView);

		referPresenter.load();
		referPresenter.setListener(this);
		referPresenter.refresh();
	}

	LoanReferView referPresenter;
	private NewProgressView progressView;

	@Override
	public void onUserSelected(CompanyUserList.CompanyUser user) {
		referPresenter.addUser(user);
	}


	@Override
	public String titleText() {
		return ResUtils.getString(R.string.refer);
	}
}
