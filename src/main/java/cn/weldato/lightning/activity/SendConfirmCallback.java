/*
 * Ties the confirmation dialog's OK to sending. Nothing is sent until okClicked runs, and it runs
 * the same submitSelected as the direct path.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.view.OkBackDialog;

/** The OK of the "these members will be told" dialog: sends the ticked reports. */
public class SendConfirmCallback implements OkBackDialog.OKBackDialogListener {
    private final ReportSendListActivity activity;

    public SendConfirmCallback(ReportSendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked() {
        activity.submitSelected();
    }
}
