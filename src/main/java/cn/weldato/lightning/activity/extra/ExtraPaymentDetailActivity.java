/*
 * Supplies the payment-specific texts, icon, plugin id, help page address and trial state that
 * BaseExtraDetailActivity asks for through its overridden hooks. Texts come from string resources,
 * and the expiry and in-use flags come from the shared UserSession singleton instead of being
 * computed here. activate writes the in-use flag back to that session.
 */
package cn.weldato.lightning.activity.extra;

import cn.weldato.lightning.R;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;

public class ExtraPaymentDetailActivity extends BaseExtraDetailActivity {

    @Override
    protected String getTipText() {
        return ResUtils.getString(R.string.payment_buy_tip);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.icon_payment_extra;
    }

    @Override
    protected int getPluginId() {
        return 1;
    }

    @Override
    protected String getPageTitle() {
        // The title uses the same payment_apply resource as getActionText, so the page title and
        // the action text always match.
        return ResUtils.getString(R.string.payment_apply);
    }

    @Override
    protected String getHelpUrl() {
        // The help page address is a fixed absolute URL. It does not change with the session
        // state.
        return "http://www.help-site.example/mobile/payment_help.html";
    }

    @Override
    protected boolean isExpired() {
        // Expiry is decided by the session; this page only reports what UserSession holds.
        return UserSession.getInstance().isPaymentExpire();
    }

    @Override
    protected boolean isInUse() {
        return UserSession.getInstance().isPaymentUse();
    }

    @Override
    protected String getActionText() {
        return getString(R.string.payment_apply);
    }

    @Override
    protected String getTrialText() {
        return getString(R.string.try_use_payment);
    }

    @Override
    protected String getTrialTipText() {
        return getString(R.string.try_use_tip);
    }

    /**
     * Records in the user session that the payment trial was used, so isInUse reports true
     * afterwards.
     */
    @Override
    protected void activate() {
        UserSession.getInstance().setPaymentUse();
    }

}
