/*
 * Configures the paid add-on page for loan applications, plugin id 3, with its own texts, icon and
 * help page. Whether a trial is offered depends on two flags read from the session's user info.
 * activate calls setLoanUse on that same object, and isInUse reads it back through isLoanUse when
 * refreshTrialVisibility runs.
 */
package cn.weldato.lightning.activity.extra;

import cn.weldato.lightning.R;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;

/**
 *           description:   增值业务详情页面(贷款)
 */
public class ExtraLoanDetailActivity extends BaseExtraDetailActivity {

	@Override
	protected String getTipText() {
		return ResUtils.getString(R.string.loan_buy_tip);
	}

	@Override
	protected int getIconRes() {
		return R.drawable.icon_extra_loan_detail;
	}

	@Override
	protected int getPluginId() {
		return 3;
	}

	@Override
	protected String getPageTitle() {
		return ResUtils.getString(R.string.loan_apply);
	}

	@Override
	protected String getHelpUrl() {
		return "http://www.app.example/mobile/lend_help.html";
	}

	@Override
	protected boolean isExpired() {
		return UserSession.getUserInfo().isLoanExpire();
	}

	@Override
	protected boolean isInUse() {
		return UserSession.getUserInfo().isLoanUse();
	}

	@Override
	protected String getActionText() {
		// Title-bar text; it is the same string that getPageTitle returns.
		return getString(R.string.loan_apply);
	}

	@Override
	protected String getTrialText() {
		return getString(R.string.try_use_loan);
	}

	@Override
	protected String getTrialTipText() {
		return getString(R.string.try_use_loan_tip);
	}

	@Override
	protected void activate() {
		UserSession.getUserInfo().setLoanUse();
	}
}
