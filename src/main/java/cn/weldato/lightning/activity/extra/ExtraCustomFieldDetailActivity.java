/*
 * Configures the shared informational add-on page for company customization, plugin id 4, with its
 * own icon, tip and help page, and hides the purchase-log link.
 */
package cn.weldato.lightning.activity.extra;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;

/**
 *           description:   订制字段
 */
public class ExtraCustomFieldDetailActivity extends BaseExtraCaiwuActivity implements View.OnClickListener {

	@Override
	protected int getIconRes() {
		return R.drawable.icon_custom_field_title;
	}

	@Override
	public boolean showPurchaseLog() {
		return false;
	}

	@Override
	public String getBuyTip() {
		return ResUtils.getString(R.string.custom_field_buy_tip);
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.company_customization);
	}

	@Override
	protected int getPluginId() {
		// Read only by the purchase-log click, whose link this page hides.
		return 4;
	}

	@Override
	public String getHelpUrl() {
		return "http://www.app.example/mobile/custom_help.html";
	}
}
