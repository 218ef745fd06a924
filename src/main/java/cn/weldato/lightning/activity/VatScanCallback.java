/*
 * Handles the server's reading of a scanned VAT QR code. On a clean answer it opens
 * ReceiptRecordActivity in its VAT-scan state, passing both the parsed result and the raw scanned
 * text, and then finishes the scan screen. Every other outcome calls the activity's showFailure: a
 * non-zero error code, a null body or data, a failure callback or an HTTP error.
 */
package cn.weldato.lightning.activity;

import android.content.Context;
import android.content.Intent;

import cn.weldato.lightning.domain.protocol.VatScanResultData;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

/**
 * The invoice read from a VAT QR code: recorded on the receipt screen, which replaces this one;
 * when it can't be read, the user is offered to scan again or record by hand.
 */
class VatScanCallback extends AsyncHttpResponseHandler<VatScanResultData> {
    private final HandleVatScanActivity activity;
    /**
     * This is the raw scanned text. It is kept so the receipt screen gets it alongside the parsed
     * result.
     */
    private final String content;

    VatScanCallback(HandleVatScanActivity activity, Context context, Class<VatScanResultData> entityClass, String content) {
        super(context, entityClass);
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onSuccess(VatScanResultData entity, int errorCode, String message) {
        // A zero error code alone is not enough: both the entity and its data must also be present
        // before anything is forwarded.
        if (errorCode != 0 || entity == null || entity.data == null) {
            activity.showFailure();
            return;
        }
        Intent intent = new Intent(activity, ReceiptRecordActivity.class);
        intent.putExtra(ReceiptRecordActivity.EXTRA_STATE, ReceiptRecordActivity.STATE_VAT_SCAN);
        intent.putExtra(ReceiptRecordActivity.EXTRA_VAT_SCAN_RESULT, entity);
        intent.putExtra(ReceiptRecordActivity.EXTRA_VAT_SCAN_CONTENT, content);
        activity.startActivity(intent);
        // Finishing after startActivity means that pressing back on the receipt screen does not
        // return to the scan screen.
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        activity.showFailure();
    }

    @Override
    public void onError(int statusCode, String content) {
        activity.showFailure();
    }
}
