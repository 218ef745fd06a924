/*
 * Turns the to-do response into the confirm page's groups. Each batch in confirms becomes a
 * ReportGroup that holds its reports. Numeric fields are stored as strings, and the timestamp
 * becomes a yyyy-MM-dd date. The fragment's groups list is refilled in place and the adapter is
 * notified; onFinish stops the pull-down refresh.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.content.Context;
import android.text.format.DateFormat;

import cn.weldato.lightning.domain.protocol.PersonalRecordConfirmList;
import cn.weldato.lightning.domain.protocol.TodoList;
import cn.weldato.lightning.network.ResponseCallback;

/** The to-do list's answer for the reports waiting for their money to be confirmed: one group a batch sent. */
class ConfirmQueryCallback extends ResponseCallback<TodoList> {
    private final ConfirmReceivablesFragment fragment;

    ConfirmQueryCallback(ConfirmReceivablesFragment fragment, Context context) {
        super(context, TodoList.class);
        this.fragment = fragment;
    }

    /**
     * All the work happens in onSuccessResult.
     */
    @Override
    public void onSuccess(TodoList data) {
    }

    @Override
    public void onSuccessResult(TodoList data) {
        // Needed only as the outer instance that the inner ReportGroup class requires.
        PersonalRecordConfirmList list = new PersonalRecordConfirmList();
        // The list is cleared before rebuilding so that a refresh replaces the groups instead of
        // adding to them.
        fragment.groups.clear();
        for (TodoList.Todo.Confirms batch : data.data.confirms) {
            PersonalRecordConfirmList.ReportGroup group = list.new ReportGroup();
            group.id = batch.id;
            // The timestamp is treated as seconds and multiplied by 1000 to give the milliseconds
            // that format expects; the date is written in the device's time zone.
            group.date = DateFormat.format("yyyy-MM-dd", batch.timestamp * 1000).toString();
            group.amount = batch.amount;
            // The group model keeps counts and ids as strings, e.g. a report_count of 3 is stored
            // as "3".
            group.report_count = String.valueOf(batch.report_count);
            for (TodoList.Todo.Confirms.Report r : batch.reports) {
                PersonalRecordConfirmList.ReportGroup.Report report = group.new Report();
                report.report_id = String.valueOf(r.id);
                report.number = r.number;
                report.amount = r.amount;
                // state_name is stored as state, which the detail later receives as reportState.
                report.state = r.state_name;
                // Stored as text such as "1"; detail later compares it with "1" to set the
                // isInvoice extra.
                report.is_invoice = String.valueOf(r.is_invoice);
                report.project_id = String.valueOf(r.project_id);
                report.project_name = r.project_name;
                report.project_enabled = String.valueOf(r.project_enabled);
                report.subject_id = String.valueOf(r.subject_id);
                report.subject_name = r.subject_name;
                report.subject_icon = String.valueOf(r.subject_icon);
                report.subject_color = r.subject_color;
                report.subject_enabled = String.valueOf(r.subject_enabled);
                report.receipt_count = String.valueOf(r.receipt_count);
                group.reports.add(report);
            }
            fragment.groups.add(group);
        }
        // The adapter may not exist yet; the groups are refilled either way.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        // This is skipped when the list view is null.
        if (fragment.listView != null) {
            fragment.listView.stopRefresh();
        }
    }
}
