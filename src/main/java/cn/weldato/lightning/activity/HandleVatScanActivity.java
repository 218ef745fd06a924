/*
 * Sends a scanned VAT code to the server and shows the outcome. The raw scan text arrives as an
 * intent extra and is posted with the category through the VAT API; the reply goes to a
 * VatScanCallback bound to this activity. While the request runs a progress bar is shown, and
 * showFailure swaps it for the failure icon, layout and tip. Two buttons let the user scan again
 * or switch to manual receipt entry, and each one closes this screen.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.VatScanResultData;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;

public class HandleVatScanActivity extends RightDragBackBaseActivity implements View.OnClickListener{

	private View failureIcon;
	private View failureLayout;
	private View progressBar;
	private TextView tipText;

	@Override
	public void initNext() {
		View view =  View.inflate(this, R.layout.activity_handle_vat_scan, null);
		fl_content.addView(view);

		failureIcon = fl_content.findViewById(R.id.iv_failure);
		failureLayout = fl_content.findViewById(R.id.ll_scan_failure);
		progressBar = fl_content.findViewById(R.id.progress_bar);
		tipText = ((TextView)fl_content.findViewById(R.id.tv_scan_tip));
		fl_content.findViewById(R.id.sgb_rescan).setOnClickListener(this);
		View manualRecordView = fl_content.findViewById(R.id.sgb_manual_record);
		manualRecordView.setOnClickListener(this);
		// these categories have no manual record entry
		if (category == 3 || category == 51)
			manualRecordView.setVisibility(View.GONE);

		loadScanResult();
	}

	private void loadScanResult() {
		progressBar.setVisibility(View.VISIBLE);
		String vatContent = getIntent().getStringExtra(EXTRA_RESULT);
		// A category of -1 means the extra was absent, or titleText has not run yet, and it is
		// sent as null rather than -1.
		ApiClient.getVatApi().scanVat(category == -1 ? null : category, vatContent, new VatScanCallback(this, this, VatScanResultData.class, vatContent));
	}

	void showFailure() {
		failureIcon.setVisibility(View.VISIBLE);
		failureLayout.setVisibility(View.VISIBLE);

		progressBar.setVisibility(View.GONE);
		tipText.setText(ResUtils.getString(R.string.vat_scan_failure_tip));
	}

	public static final String EXTRA_RESULT = "INTENT_RESULT";
	public static final String EXTRA_CATEGORY = "INTENT_CATEGORY";
	/**
	 * Set from the intent in titleText, defaulting to -1, and read by initNext, loadScanResult and
	 * the rescan button.
	 */
	int category;
	@Override
	public String titleText() {
		category = getIntent().getIntExtra(EXTRA_CATEGORY, -1);
		return ResUtils.getString(R.string.scan_and_record);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.sgb_rescan:
				Intent intent = new Intent(getForegroundActivity(), QrCodeScanActivity.class);
				intent.putExtra("INTENT_VAT_SCAN", true);
				// Passing the same category back to the scanner keeps the rescan in that category;
				// this literal key matches EXTRA_CATEGORY.
				intent.putExtra("INTENT_CATEGORY", category);
				startActivity(intent);
				finish();
				break;
			case R.id.sgb_manual_record:
				Intent intent2 = new Intent(HandleVatScanActivity.this, ReceiptRecordActivity.class);
				intent2.putExtra("state", 0);
				startActivity(intent2);
				finish();
				break;
		}
	}
}
