/*
 * A SubmitAllCallback built with no fragment, so a success posts the same current-list flush
 * event.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.content.Context;

/** A batch's money confirmed: as a submission, the tab's page shown reloads; a refusal is shown. */
class ConfirmSubmitCallback extends SubmitAllCallback {

    ConfirmSubmitCallback(ConfirmReceivablesFragment.ConfirmGroupAdapter adapter, Context context) {
        super(null, context);
    }
}
