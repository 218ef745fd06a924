/*
 * Click handler that marks a batch group as confirmed or not through the adapter's setConfirmed;
 * the flag is set when the listener is built.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.view.View;

import cn.weldato.lightning.domain.protocol.PersonalRecordConfirmList;

/** The money of a batch received: told to the server. */
class ConfirmActionListener implements View.OnClickListener {
    private final ConfirmReceivablesFragment.ConfirmGroupAdapter adapter;
    private final PersonalRecordConfirmList.ReportGroup group;
    /**
     * True for a confirmation; ConfirmProblemListener builds the handler with false to report a
     * problem.
     */
    private final boolean confirm;

    ConfirmActionListener(ConfirmReceivablesFragment.ConfirmGroupAdapter adapter, PersonalRecordConfirmList.ReportGroup group) {
        // The two-argument constructor is the confirming form.
        this(adapter, group, true);
    }

    ConfirmActionListener(ConfirmReceivablesFragment.ConfirmGroupAdapter adapter, PersonalRecordConfirmList.ReportGroup group,
                          boolean confirm) {
        this.adapter = adapter;
        this.group = group;
        this.confirm = confirm;
    }

    @Override
    public void onClick(View v) {
        adapter.setConfirmed(group, confirm);
    }
}
