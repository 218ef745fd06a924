/*
 * Template for a paid add-on page. The user picks a term of 1 to 10 years, sees the price per year
 * and the total, and then starts a free trial, creates an order or pays an existing one. initNext
 * builds the view and calls loadDetail. The fields price, order and term, together with
 * refreshPrice and refreshBuyState, hold and redraw the state that the page's callbacks, such as
 * ExtraDetailCallback and YearPickCallback, can update. EventBus events 33, 34 and 39 reload the
 * detail while the page is alive, and subclasses supply the texts, the icon, the plugin id, the
 * trial flags and activate.
 */
package cn.weldato.lightning.activity.extra;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.activity.ExtraPayActivity;
import cn.weldato.lightning.activity.ExtraPurchaseListActivity;
import cn.weldato.lightning.activity.WebViewActivity;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.ExtraPurchaseDetailData;
import cn.weldato.lightning.domain.protocol.PluginOrderInfoData;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.PickerUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *           description:   增值业务详情页面(贷款)
 */
public abstract class BaseExtraDetailActivity extends RightDragBackBaseActivity implements View.OnClickListener {

	private TextView tipText;

	private TextView titleTextView;

	private ImageView iconView;

	NewProgressView progressView;

	/**
	 * Price per year; -1 means it is not known yet, and refreshPrice then leaves both price texts
	 * blank.
	 */
	public double price = -1;

	/**
	 * Term in years chosen for a new order; it starts at 1 and is ignored once an order exists.
	 */
	public int term = 1;

	TextView lastTermText;

	View lastTermLayout;

	private TextView priceText;

	private TextView yearText;

	/**
	 * Existing order for this plugin; null means there is none, and buy then creates an order
	 * instead of going to payment.
	 */
	ExtraPurchaseDetailData.PluginDetail.Order order;

	private TextView companyNameText;

	private View yearLayout;

	private View arrowView;

	private TextView buyButton;

	private TextView totalPriceText;

	/**
	 * Resolved once, when the instance is constructed, through the subclass override, which in
	 * ExtraLoanDetailActivity returns a constant.
	 */
	int pluginId = getPluginId();

	private View trialButton;

	private String state;

	public static final String EXTRA_STATE = "intent_state";

	public void onEvent(EventBusObject event) {
		// Only these three event codes trigger a refresh; every other code is ignored.
		if (event.eventCode == 34 || event.eventCode == 33 || event.eventCode == 39) {
			refreshTrialVisibility();
			loadDetail();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initNext() {
		title_view.setRightTopFirstText(getString(R.string.purchase_log));
		title_view.setRightTopFirstTextVisibility(true);
		title_view.setRightTopFirstTextOnclickListener(this);

		View containerView = View.inflate(this, R.layout.activity_extra_payment, null);
		lastTermText = (TextView) containerView.findViewById(R.id.tv_last_term);
		lastTermLayout = containerView.findViewById(R.id.fl_last_term);
		fl_content.addView(containerView);

		progressView = new NewProgressView(this);
		// Added after the content so that it is drawn above it.
		fl_content.addView(progressView);
		trialButton = containerView.findViewById(R.id.cpb_free_use);

		yearLayout = containerView.findViewById(R.id.ll_year);
		yearLayout.setOnClickListener(this);
		// The term choice stays disabled until refreshBuyState runs with no order.
		yearLayout.setEnabled(false);

		this.companyNameText = (TextView) containerView.findViewById(R.id.tv_company_name);
		this.priceText = (TextView) containerView.findViewById(R.id.tv_price);
		this.yearText = (TextView) containerView.findViewById(R.id.tv_year);
		this.totalPriceText = (TextView) containerView.findViewById(R.id.tv_total_price);
		this.buyButton = (TextView) containerView.findViewById(R.id.cpb_buy);
		this.arrowView = containerView.findViewById(R.id.iv_year_arrow);
		this.iconView = (ImageView) containerView.findViewById(R.id.iv_jzpz);
		tipText = (TextView) containerView.findViewById(R.id.tv_tip);
		titleTextView = (TextView) containerView.findViewById(R.id.tv_title);

		containerView.findViewById(R.id.cpb_know_more).setOnClickListener(this);
		buyButton.setOnClickListener(this);

		iconView.setImageResource(getIconRes());
		tipText.setVisibility(TextUtils.isEmpty(getTipText()) ? View.GONE : View.VISIBLE);
		tipText.setText(getTipText());
		titleTextView.setText(getPageTitle());

		companyNameText.setText(UserSession.getCompanyName());

		trialButton.setOnClickListener(this);
		// Before any detail arrives, price is -1, so this first pass shows the default 1-year term
		// with empty price fields.
		refreshPrice();
		refreshTrialVisibility();
		loadDetail();
	}

	final void refreshTrialVisibility() {
		// The trial button is offered only when isInUse and isExpired are both false.
		if (isInUse() || isExpired()) {
			trialButton.setVisibility(View.GONE);
		} else {
			trialButton.setVisibility(View.VISIBLE);
		}
	}

	protected abstract String getTipText();

	protected abstract int getIconRes();

	protected abstract int getPluginId();

	protected abstract String getPageTitle();

	final void loadDetail() {
		ApiClient.pluginService().getPluginDetail(UserSession.getUserId(), UserSession.getCompanyId(), pluginId, new ExtraDetailCallback(this, progressView, ExtraPurchaseDetailData.class));
	}

	final void refreshBuyState() {
		if (order == null) {
			this.buyButton.setText(R.string.buy_immediate);
			yearLayout.setEnabled(true);
			arrowView.setVisibility(View.VISIBLE);
		} else {
			this.buyButton.setText(R.string.continue_purchase);
			yearLayout.setEnabled(false);
			arrowView.setVisibility(View.GONE);
		}
	}

	@SuppressLint("SetTextI18n")
	final void refreshPrice() {
		final int currentTerm;
		// An existing order fixes the term that is shown and priced; the picked term applies only
		// when there is no order.
		if (order == null) {
			currentTerm = term;
		} else {
			currentTerm = order.term;
		}

		yearText.setText(currentTerm + ResUtils.getString(R.string.year));
		if (price < 0) {
			priceText.setText("");
			totalPriceText.setText("");
		} else {
			priceText.setText(price + ResUtils.getString(R.string.extra_price));
			// Example: a price of 300.0 and a 2-year term give ￥ followed by formatMoney(600.0);
			// the per-year text concatenates the raw double, so it reads 300.0 followed by the
			// unit string.
			totalPriceText.setText("\uffe5" + StringUtils.formatMoney(price * currentTerm));
		}
	}

	protected abstract String getHelpUrl();

	protected abstract boolean isExpired();

	protected abstract boolean isInUse();

	@Override
	public String titleText() {
		state = getIntent().getStringExtra(EXTRA_STATE);
		return getActionText();
	}

	protected abstract String getActionText();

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
			case R.id.cpb_free_use:
				showTrialDialog();
				break;
			case R.id.cpb_buy:
				buy();
				break;
			case R.id.ll_year:
				showYearPicker();
				break;
			case R.id.tv_right_first_text:
				Intent intent = new Intent(this, ExtraPurchaseListActivity.class);
				intent.putExtra("INTENT_ORDER_ID", pluginId);
				intent.putExtra("INTENT_STATUS", "");
				startActivity(intent);
				break;
		}
	}

	private void buy() {
		// Without an order, a new one is created from the plugin id and the chosen term, both sent
		// as strings; with an order, the payment page opens for it.
		if (order == null) {
			ApiClient.pluginService().createPluginOrder(UserSession.getUserId(), UserSession.getCompanyId(), "" + pluginId, "" + term, new ExtraOrderCallback(this, progressView, PluginOrderInfoData.class));
		} else {
			Intent i = new Intent(this, ExtraPayActivity.class);
			// The amount is recomputed here as order.term * price; for example, 2 * 300.0 gives
			// "600.0".
			i.putExtra("INTENT_ORDER_INFO", new PluginOrderInfoData.OrderInfo(order.id, order.expire_time, order.term * price +""));
			i.putExtra("INTENT_YEAR", order.term);
			i.putExtra("INTENT_PLUGIN_ID", pluginId);
			startActivity(i);
		}
	}

	private void showYearPicker() {
		List<String> items = new ArrayList<>();
		String yearText = ResUtils.getString(R.string.year);
		// Offers 1 to 10 years; the loop stops before 11.
		for (int i = 1; i < 11; i++) {
			items.add(i + yearText);
		}
		PickerUtils.showListPicker(this, trialButton, items, new YearPickCallback(this));
	}

	private void showTrialDialog() {
		DialogUtils.showConfirmDialog(getTrialText(), getString(R.string.try_use_immdiate), getString(R.string.cancel), getTrialTipText(), this, new TrialUseCallback(this));
	}

	protected abstract String getTrialText();

	protected abstract String getTrialTipText();

	/**
	 * Subclass hook that records the trial; ExtraLoanDetailActivity does it on the session's user
	 * info.
	 */
	protected abstract void activate();

}
