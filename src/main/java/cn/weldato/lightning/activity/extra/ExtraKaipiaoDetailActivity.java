/*
 * Configures the shared informational add-on page for electronic invoice issuing, plugin id 5,
 * with its own icon, tip and help page, and hides the purchase-log link.
 */
package cn.weldato.lightning.activity.extra;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;

/**
 *           description:   增值业务详情页面(电子发票开具)
 */
public class ExtraKaipiaoDetailActivity extends BaseExtraCaiwuActivity implements View.OnClickListener {

	@Override
	protected int getIconRes() {
		return R.drawable.icon_kaipiao_extra;
	}


	@Override
	public String getBuyTip() {
		return ResUtils.getString(R.string.kaipiao_buy_tip);
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.e_invoice_kaiju);
	}

	@Override
	public boolean showPurchaseLog() {
		return false;
	}

	@Override
	protected int getPluginId() {
		// Read only by the purchase-log click, whose link this page hides.
		return 5;
	}

	@Override
	public String getHelpUrl() {
		return "http://www.app.example/mobile/income_help.html";
	}

}
