/*
 * Dialog listener whose okClicked does nothing, so closing the alert leaves SQTBoundActivity and
 * its page as they were.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.view.OkBackDialog;

/** The binding page's alert was read: the page stays as it is. */
class AlertOkListener implements OkBackDialog.OKBackDialogListener {
    private final SQTBoundActivity activity;

    AlertOkListener(SQTBoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked() {
    }
}
