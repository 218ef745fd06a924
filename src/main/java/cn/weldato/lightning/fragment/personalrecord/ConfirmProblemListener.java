/*
 * The same handler as ConfirmActionListener with the flag set to false, so setConfirmed receives
 * false for the batch.
 */
package cn.weldato.lightning.fragment.personalrecord;

import cn.weldato.lightning.domain.protocol.PersonalRecordConfirmList;

/** A problem with the money of a batch: told to the server. */
class ConfirmProblemListener extends ConfirmActionListener {

    ConfirmProblemListener(ConfirmReceivablesFragment.ConfirmGroupAdapter adapter, PersonalRecordConfirmList.ReportGroup group) {
        super(adapter, group, false);
    }
}
