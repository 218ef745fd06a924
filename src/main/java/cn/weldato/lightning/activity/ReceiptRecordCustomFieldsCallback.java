/*
 * Handles the reply that carries the company's custom fields and hands their list to the
 * activity's renderCustomFields, which builds the form rows from it.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.CustomFieldData;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The company's custom fields, asked for on a new receipt.
 */
class ReceiptRecordCustomFieldsCallback extends AsyncHttpResponseHandler<CustomFieldData> {
    private final ReceiptRecordActivity activity;

    ReceiptRecordCustomFieldsCallback(ReceiptRecordActivity activity, NewProgressView progressView,
                                      Class<CustomFieldData> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(CustomFieldData entity, int errorCode, String message) {
        // A non-zero error code or a missing body shows the server's message. A successful reply
        // whose data list is null is ignored without a message, and the form gets no custom
        // fields.
        if (errorCode != 0 || entity == null) {
            showMessage(message);
        } else if (entity.data != null) {
            activity.renderCustomFields(entity.data);
        }
    }
}
