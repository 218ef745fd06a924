/*
 * Turns the to-do response into the flat list of ReportWaitList.Report rows that
 * CheckReportFragment shows. Each approval groups one applicant's reports, and every report in it
 * is copied out with that applicant's name and actions. The list is rebuilt in full on each load,
 * and the list view's refresh indicator is stopped when the request ends.
 */
package cn.weldato.lightning.fragment;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.ReportWaitList;
import cn.weldato.lightning.domain.protocol.TodoList;
import cn.weldato.lightning.network.ResponseCallback;

/** The to-do list's answer for the reports to approve: each report, with its applicant and the approve and reject actions. */
class ReportListCallback extends ResponseCallback<TodoList> {
    private final CheckReportFragment fragment;

    ReportListCallback(CheckReportFragment fragment, Context context) {
        super(context, TodoList.class);
        this.fragment = fragment;
    }

    /**
     * Left empty; the rows are built in onSuccessResult.
     */
    @Override
    public void onSuccess(TodoList data) {
    }

    @Override
    public void onSuccessResult(TodoList data) {
        // Only serves as the outer instance that list.new Report() needs, because Report is an
        // inner class of ReportWaitList.
        ReportWaitList list = new ReportWaitList();
        // Cleared before the loop, so a reload replaces the rows instead of adding to them.
        fragment.reports.clear();
        for (TodoList.Todo.Approval approval : data.data.approvals) {
            for (TodoList.Todo.Approval.Report r : approval.reports) {
                ReportWaitList.Report report = list.new Report();
                report.id = String.valueOf(r.id);
                report.name = r.name;
                report.amount = r.amount;
                report.realname = approval.realname;
                report.proj_name = r.project_name;
                report.subj_name = r.subject_name;
                report.subj_color = r.subject_color;
                report.subj_icon = String.valueOf(r.subject_icon);
                report.is_invoice = String.valueOf(r.is_invoice);
                // The approve and reject ids come from the approval, so all reports of one
                // applicant share them; numeric ids become strings through String.valueOf.
                report.approve.id = String.valueOf(approval.approve.id);
                report.approve.name = approval.approve.name;
                report.reject.id = String.valueOf(approval.reject.id);
                report.reject.name = approval.reject.name;
                fragment.reports.add(report);
            }
        }
        fragment.refreshList();
    }

    @Override
    public void onFinish() {
        // Runs once the request has ended, so the pull-down spinner does not stay up.
        fragment.listView.stopRefresh();
    }
}
