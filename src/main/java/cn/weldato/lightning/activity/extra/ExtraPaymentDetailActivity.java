package cn.weldato.lightning.activity.extra;

import cn.weldato.lightning.R;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;

/**
 * Payment variant of the extra detail screen; each override supplies one value that the base class
 * reads.
 */
public class ExtraPaymentDetailActivity extends BaseExtraDetailActivity {

    @Override
    protected String getBuyTip() {
        return ResUtils.getString(R.string.payment_buy_tip);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.icon_payment_extra;
    }

    @Override
    protected int getExtraType() {
        // Type code 1 marks this screen as the payment extra.
        return 1;
    }

    @Override
    protected String getApplyTitle() {
        return ResUtils.getString(R.string.payment_apply);
    }

    @Override
    protected String getHelpUrl() {
        return "http://www.help-site.example/mobile/payment_help.html";
    }

    @Override
    protected boolean isExpired() {
        return UserSession.getInstance().isPaymentExpire();
    }

    @Override
    protected boolean isUsed() {
        return UserSession.getInstance().isPaymentUse();
    }

    @Override
    protected String getApplyButtonText() {
        return getString(R.string.payment_apply);
    }

    @Override
    protected String getTryUseButtonText() {
        return getString(R.string.try_use_payment);
    }

    @Override
    protected String getTryUseTip() {
        return getString(R.string.try_use_tip);
    }

    /**
     * Records in the user session that the payment trial was used, so isUsed reports true
     * afterwards.
     */
    @Override
    protected void markUsed() {
        UserSession.getInstance().setPaymentUse();
    }

}
