package cn.weldato.lightning.fragment.personalrecord;

import android.view.View;

import cn.weldato.lightning.domain.protocol.PersonalRecordConfirmList;

/** The money of a batch received: told to the server. */
class ConfirmActionListener implements View.OnClickListener {
    private final ConfirmReceivablesFragment.ConfirmGroupAdapter adapter;
    private final PersonalRecordConfirmList.ReportGroup group;

    ConfirmActionListener(ConfirmReceivablesFragment.ConfirmGroupAdapter adapter, PersonalRecordConfirmList.ReportGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        adapter.setConfirmed(group, true);
    }
}
