/*
 * Routes a tap on the send button to the activity. The activity's type field is read on every tap:
 * type 1 asks for confirmation first, and any other type sends at once.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * The send button: reports sent for confirmation are shown first, by applicant, who will be told
 * to hand their receipts in; a PDF is sent at once.
 */
public class SendClickListener implements View.OnClickListener {
    private final ReportSendListActivity activity;

    public SendClickListener(ReportSendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both branches end in submitSelected. Type 1 reaches it only through the dialog's OK.
        if (activity.type == 1) {
            activity.showConfirmDialog();
        } else {
            activity.submitSelected();
        }
    }
}
