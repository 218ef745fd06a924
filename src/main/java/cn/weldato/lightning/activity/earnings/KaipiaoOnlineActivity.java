/*
 * Sends an online invoice application as soon as the page is built, and shows the outcome in one
 * of three panels (loading, success, failure) that are looked up here for InvoiceOnlineCallback to
 * switch between. The invoice id and the applicant's kpr, mobile and email come from the launching
 * Intent and are read in titleText. initNext then inflates the layout and calls loadData, so the
 * request relies on titleText having run first.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.Entity.KaipiaoOnlineData;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;

/**
 * description: 发票在线申请页
 */
public class KaipiaoOnlineActivity extends RightDragBackBaseActivity implements View.OnClickListener{

	public static final String EXTRA_INVOICE_ID = "INTENT_INVOICE_ID";

	public static final String EXTRA_DATA = "INTENT_DATA";

	private int invoiceId;

	private KaipiaoOnlineData data;

	View loadingView;

	View failureView;

	View successView;

	@Override
	public void initNext() {
		View invoiceOnlineView = View.inflate(this,R.layout.activity_invoice_online, null);
		fl_content.addView(invoiceOnlineView);
		loadingView = fl_content.findViewById(R.id.ll_loadings);
		successView = fl_content.findViewById(R.id.ll_load_success);
		failureView = fl_content.findViewById(R.id.ll_load_failure);

		fl_content.findViewById(R.id.tv_reinvoice).setOnClickListener(this);
		fl_content.findViewById(R.id.tv_confirm).setOnClickListener(this);
		loadData();
	}

	/**
	 * If the EXTRA_DATA extra was absent, data is null and this call throws before any request
	 * goes out; a missing invoice id is sent as -1.
	 */
	private void loadData() {
		ApiClient.incomeService().applyInvoiceOnline(invoiceId, data.kpr,
				data.mobile,
				data.email, new InvoiceOnlineCallback(this, this, Response.class));
	}

	@Override
	public String titleText() {
		invoiceId = getIntent().getIntExtra(EXTRA_INVOICE_ID, -1);
		data = (KaipiaoOnlineData) getIntent().getSerializableExtra(EXTRA_DATA);
		return ResUtils.getString(R.string.kaipiao_tip);
	}

	@Override
	public void onClick(View v) {
		// Both the re-apply and the confirm button only close the page.
		switch (v.getId()) {
			case R.id.tv_reinvoice:

				finish();
				break;
			case R.id.tv_confirm:
				finish();
				break;
		}
	}
}
