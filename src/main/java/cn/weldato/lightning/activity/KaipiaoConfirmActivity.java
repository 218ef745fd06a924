/*
 * Confirms an invoice issue by attaching photos to it. Photos from the camera helper base class
 * flow into a photo list, and that list is tied to an invoice scan list in replace mode. The
 * confirm button checks the photo count, then uploads through the invoice API: the invoice id from
 * the intent, the first scanned invoice id if there is one, and the photo paths. Results are
 * reported through the shared progress view.
 */
package cn.weldato.lightning.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.InvoiceScanListRecyclerView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.PhotoAddRecyclerView;

import de.ecotastic.android.camerautil.lib.CameraIntentHelperActivity;

import java.util.List;

public class KaipiaoConfirmActivity extends CameraIntentHelperActivity implements View.OnClickListener{

    private TextView confirmButton;

    private PhotoAddRecyclerView photoAddList;
    NewProgressView progressView;

    @Override
    public void initNext() {
        fl_content.addView(View.inflate(this, R.layout.activity_kaipiao_confirm, null));
        confirmButton = ((TextView) fl_content.findViewById(R.id.but_confirm));
        confirmButton.setText(getConfirmTitle());
        progressView = new NewProgressView(this);
        // The progress view is added after the inflated layout, so it is the last child of
        // fl_content.
        fl_content.addView(progressView);
        confirmButton.setOnClickListener(this);
        invoiceScanList = (InvoiceScanListRecyclerView) fl_content.findViewById(R.id.rv_vat_detail);
        invoiceScanList.setReplaceMode();
        photoAddList = (PhotoAddRecyclerView) fl_content.findViewById(R.id.rv);
        photoAddList.setup(invoiceScanList, 51, this, progressView);
    }

    public static final String EXTRA_INVOICE_ID = "INTENT_INVOICE_ID";
    private int invoiceId = -1;

    private InvoiceScanListRecyclerView invoiceScanList;
    @Override
    public String titleText() {
        // Read here, before any submit, and stays -1 when the extra is absent.
        invoiceId = getIntent().getIntExtra(EXTRA_INVOICE_ID, -1);
        return getConfirmTitle();
    }

    private @NonNull String getConfirmTitle() {
        return ResUtils.getString(R.string.kaipiao_confirm);
    }

    @Override
    protected void onPhotoPicked(List<String> imgPaths) {
        photoAddList.setImgs(imgPaths);
    }

    @Override
    protected void onPhotoUriFound(boolean isSuccess) {
        photoAddList.onUriFound(isSuccess);
    }

    @Override
    protected void onPhotoUriNotFound() {
        photoAddList.onUriNotFound();
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_confirm:
                submitInvoice();
                break;
        }
    }

    private void submitInvoice() {
        // At most nine photos can be sent: with ten, the message is shown and no request is made.
        if (photoAddList.getImgs().size() > 9) {
            progressView.showMessage(ResUtils.getString(R.string.img_max_nine));
            return;
        }
        List<Integer> invoiceIds = invoiceScanList.getInvoiceIdNs();
        // Null is sent when the scan list has no ids, whether the list is null or empty. Otherwise
        // only the first id is used, so [12, 40] sends 12.
        Integer invoiceNumericId = (invoiceIds == null || invoiceIds.size() <= 0) ? null : invoiceIds.get(0);
        ApiClient.getInvoiceApi().uploadInvoice(invoiceId, 5,
                invoiceNumericId, photoAddList.getImgs(), new InvoiceSubmitCallback(this, progressView, Response.class));
    }



}
