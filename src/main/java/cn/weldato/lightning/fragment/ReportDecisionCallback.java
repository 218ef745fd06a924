package cn.weldato.lightning.fragment;

import android.content.Context;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.ReportWaitList;

/** A report approved or rejected from the list: it leaves the list, and the counts are reloaded. */
class ReportDecisionCallback extends InstantResponseHandler<Response> {
    private final CheckReportFragment fragment;
    private final ReportWaitList.Report item;

    ReportDecisionCallback(CheckReportFragment fragment, Context context, int position, ReportWaitList.Report item) {
        super(context, Response.class);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        fragment.reports.remove(item);
        fragment.refreshList();
        fragment.refreshAfterDecision(1);
    }
}
