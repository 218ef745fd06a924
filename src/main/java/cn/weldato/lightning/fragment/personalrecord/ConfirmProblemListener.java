package cn.weldato.lightning.fragment.personalrecord;

import android.view.View;

import cn.weldato.lightning.domain.protocol.PersonalRecordConfirmList;

/** A problem with the money of a batch: told to the server. */
class ConfirmProblemListener implements View.OnClickListener {
    private final ConfirmReceivablesFragment.ConfirmGroupAdapter adapter;
    private final PersonalRecordConfirmList.ReportGroup group;

    ConfirmProblemListener(ConfirmReceivablesFragment.ConfirmGroupAdapter adapter, PersonalRecordConfirmList.ReportGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        adapter.setConfirmed(group, false);
    }
}
