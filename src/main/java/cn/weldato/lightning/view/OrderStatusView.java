/*
 * Lists one page of expense reports. bind stores the state bit and whether the page is the drafts
 * page, and refresh then requests either the drafts or the reports in that state, filtered by the
 * dates, subjects, projects, invoice flag and submitters read from SessionInfo at call time. The
 * reply refills the list the adapter was built on, and notifyDataSetChanged redraws the rows. bind
 * must run before refresh, because refresh reads status and unsubmitted.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.adapter.list.ReportAdapter;
import cn.weldato.lightning.domain.protocol.FilterList;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.domain.protocol.ReportList;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.SessionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A page of the older cost tab: the company's expense reports in one state, narrowed by the report
 * filter kept in {@link SessionInfo}; the unsubmitted page holds the user's own drafts. A row opens
 * the report.
 */
public class OrderStatusView extends RecyclerView {
    /**
     * Handed to the adapter at construction; refresh changes this same list in place and never
     * replaces it, so the adapter always sees the current rows.
     */
    private final List<ReportItem> reports = new ArrayList<ReportItem>();
    private final ReportAdapter adapter = new ReportAdapter(reports, 1);
    private int status;
    private boolean unsubmitted;

    public OrderStatusView(Context context, Fragment host) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /** status: the state's bit, 1 unsubmitted, 2 approving, 4 approved, 8 confirming, 16 reimbursed. */
    public void bind(int status, boolean sample, boolean unsubmitted) {
        this.status = status;
        this.unsubmitted = unsubmitted;
    }

    public void refresh() {
        InstantResponseHandler<ReportList> callback = new InstantResponseHandler<ReportList>(getContext(), ReportList.class) {
            @Override
            public void onInstantSuccess(ReportList entity) {
                // A reply with no data leaves the page empty instead of keeping the previous rows.
                reports.clear();
                if (entity.data != null) {
                    reports.addAll(entity.data.reports);
                }
                adapter.clearHeaders();
                adapter.notifyDataSetChanged();
            }
        };
        if (unsubmitted) {
            ApiClient.getExpenseApi().getUnsubmitList(callback);
            return;
        }
        String invoice = SessionInfo.filterState;
        // The invoice filter becomes a nullable Boolean: an empty filterState sends null, "1"
        // sends true and any other value false. The state bit is sent as a one-based index by
        // counting its trailing zeros, so 4 (approved) is sent as 3 and 16 as 5.
        ApiClient.getExpenseApi().getReportList(1, SessionInfo.filterStartDate, SessionInfo.filterEndDate,
                ids(SessionInfo.filterSubjects), ids(SessionInfo.filterProjects),
                invoice.isEmpty() ? null : "1".equals(invoice), ids(SessionInfo.filterSubmitters),
                Collections.singletonList(Integer.numberOfTrailingZeros(status) + 1), callback);
    }

    /**
     * Collects each filter item's id in order; an empty selection gives an empty list.
     */
    private static List<Integer> ids(List<FilterList.FilterItem> items) {
        List<Integer> ids = new ArrayList<Integer>();
        for (FilterList.FilterItem item : items) {
            ids.add(item.id);
        }
        return ids;
    }
}
