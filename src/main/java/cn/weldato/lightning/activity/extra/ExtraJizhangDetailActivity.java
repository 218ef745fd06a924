/*
 * Configures the shared informational add-on page for accounting vouchers, plugin id 2, with its
 * own icon, tip and help page. It keeps the default purchase-log link, which opens the log
 * filtered by that id.
 */
package cn.weldato.lightning.activity.extra;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;

/**
 *           description:   增值业务详情页面(记帐凭证)
 */
public class ExtraJizhangDetailActivity extends BaseExtraCaiwuActivity implements View.OnClickListener {

	@Override
	protected int getIconRes() {
		return R.drawable.icon_jizhang_extra;
	}

	@Override
	public String getBuyTip() {
		return ResUtils.getString(R.string.jzpz_buy_tip);
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.jizhang_pingzheng);
	}

	@Override
	protected int getPluginId() {
		// Also the order id sent to ExtraPurchaseListActivity.
		return 2;
	}

	@Override
	public String getHelpUrl() {
		return "http://www.app.example/mobile/voucher_help.html";
	}

}
