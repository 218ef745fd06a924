/*
 * Opens ReceiptRecordActivity in STATE_ADD_TO_REPORT with the report's subject, project and
 * invoice flag as extras. receiptIntent is static and takes the state as a parameter, so other
 * states can build an intent with the same extras.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;

/** "Add receipt" on the report PersonalRecordReportDetailActivity makes: the receipt screen records one in its category and project. */
class AddReceiptCallback implements View.OnClickListener {
    private final PersonalRecordReportDetailActivity activity;

    AddReceiptCallback(PersonalRecordReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The report's fields are read when the button is tapped, not when the listener is made,
        // so the intent carries their values at that moment.
        activity.startActivity(receiptIntent(activity, ReceiptRecordActivity.STATE_ADD_TO_REPORT));
    }

    /** The receipt screen in state, for a receipt of the report's category, project and invoice kind. */
    static Intent receiptIntent(PersonalRecordReportDetailActivity activity, int state) {
        Intent intent = new Intent(activity, ReceiptRecordActivity.class);
        intent.putExtra(ReceiptRecordActivity.EXTRA_STATE, state);
        intent.putExtra(ReceiptRecordActivity.EXTRA_SUBJECT_ID, activity.subjectId);
        intent.putExtra(ReceiptRecordActivity.EXTRA_SUBJECT_NAME, activity.subjectName);
        intent.putExtra(ReceiptRecordActivity.EXTRA_PROJECT_ID, activity.projectId);
        intent.putExtra(ReceiptRecordActivity.EXTRA_PROJECT_NAME, activity.projectName);
        // The flag travels as an int, 1 for an invoice and 0 otherwise, so the receiving screen
        // has to read it as an int extra rather than a boolean.
        intent.putExtra(ReceiptRecordActivity.EXTRA_IS_INVOICE, activity.isInvoice ? 1 : 0);
        return intent;
    }
}
