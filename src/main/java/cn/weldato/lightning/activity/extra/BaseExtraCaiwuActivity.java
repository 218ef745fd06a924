/*
 * Template for an informational add-on page. One shared layout shows a subclass-supplied icon,
 * title and buying tip, with buttons for help and customer service and, optionally, a purchase-log
 * link in the title bar. Subclasses only answer the abstract getters. onClick turns the help URL
 * and the plugin id into Intents for WebViewActivity and ExtraPurchaseListActivity.
 */
package cn.weldato.lightning.activity.extra;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.ExtraPurchaseListActivity;
import cn.weldato.lightning.activity.WebViewActivity;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.utils.CustomerServiceHelper;
import cn.weldato.lightning.utils.ResUtils;

/**
 *           description:   增值业务详情页面(记帐凭证、发票在线申请)
 */
public abstract class BaseExtraCaiwuActivity extends RightDragBackBaseActivity implements View.OnClickListener {

	private ImageView pictureView;

	private String state;

	public static final String EXTRA_STATE = "intent_state";

	@Override
	public void initNext() {
		title_view.setRightTopFirstText(getString(R.string.purchase_log));
		// The purchase-log link is shown unless a subclass overrides showPurchaseLog to return
		// false.
		title_view.setRightTopFirstTextVisibility(showPurchaseLog());
		title_view.setRightTopFirstTextOnclickListener(this);
		View containerView = View.inflate(this, R.layout.activity_extra_jizhangpingzheng, null);
		fl_content.addView(containerView);
		pictureView = (ImageView) fl_content.findViewById(R.id.iv_jzpz);
		fl_content.findViewById(R.id.but_contact_kefu).setOnClickListener(this);
		fl_content.findViewById(R.id.cpb_know_more).setOnClickListener(this);
		((TextView) fl_content.findViewById(R.id.tv_title)).setText(getPageTitle());
		((TextView) fl_content.findViewById(R.id.tv_tip_info)).setText(getBuyTip());
		pictureView.setImageResource(getIconRes());
	}

	protected abstract int getIconRes();

	public boolean showPurchaseLog() {
		return true;
	}

	@Override
	public String titleText() {
		state = getIntent().getStringExtra(EXTRA_STATE);
		return getPageTitle();
	}

	public abstract String getBuyTip();

	public abstract String getPageTitle();

	/**
	 * Sent to the purchase log as its INTENT_ORDER_ID extra.
	 */
	protected abstract int getPluginId();

	public abstract String getHelpUrl();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cpb_know_more: {
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("title", ResUtils.getString(R.string.help));
				intent.putExtra("url", getHelpUrl());
				startActivity(intent);
				break;
			}
			case R.id.but_contact_kefu:
				CustomerServiceHelper.with(BaseExtraCaiwuActivity.this).contact();
				break;

			// This id is the title bar's right-hand text, whose listener is set in initNext; it
			// opens the purchase log filtered by this page's plugin id, with an empty status.
			case R.id.tv_right_first_text:
				Intent intent = new Intent(this, ExtraPurchaseListActivity.class);
				intent.putExtra("INTENT_ORDER_ID", getPluginId());
				intent.putExtra("INTENT_STATUS", "");
				startActivity(intent);
				break;


		}
	}

}
