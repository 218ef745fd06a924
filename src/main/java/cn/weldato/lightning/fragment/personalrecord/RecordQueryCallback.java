/*
 * Shared paging handler for report lists. It writes into the list, adapter and list view it is
 * given, so the approving page can reuse it through the second constructor. Page 1 clears the list
 * before adding, later pages append, and pull-up loading stays on while this page is below the
 * server's page count. onFinish stops both the refresh and the load-more indicators.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.content.Context;
import android.widget.BaseAdapter;

import cn.weldato.lightning.domain.protocol.PersonalRecordReportListCheckingAndAll;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.PullToRefreshExpandableListView;

import java.util.List;

/**
 * A page of the user's reports for the "all" page: page 1 replaces the list, a later one adds to it
 * (the list shows them once its view exists).
 */
class RecordQueryCallback extends AsyncHttpResponseHandler<PersonalRecordReportListCheckingAndAll> {
    /**
     * Package-visible so that CheckingQueryCallback can total it after a page lands. It is the
     * same list object the caller passed in.
     */
    final List<PersonalRecordReportListCheckingAndAll.Data.Report> reports;
    private final BaseAdapter adapter;
    private final PullToRefreshExpandableListView listView;
    private final int page;

    RecordQueryCallback(AllFragment fragment, Context context, int page) {
        this(fragment.reports, fragment.adapter, fragment.listView, context, page);
    }

    RecordQueryCallback(List<PersonalRecordReportListCheckingAndAll.Data.Report> reports, BaseAdapter adapter,
                        PullToRefreshExpandableListView listView, Context context, int page) {
        super(context, PersonalRecordReportListCheckingAndAll.class);
        this.reports = reports;
        this.adapter = adapter;
        this.listView = listView;
        this.page = page;
    }

    @Override
    public void onSuccess(PersonalRecordReportListCheckingAndAll list, int errorCode, String message) {
        if (errorCode != 0 || list.data == null) {
            showMessage(message);
            return;
        }
        // Page 1 means a refresh, so the old reports are dropped. Loading pages 1, 2 and 3 in turn
        // leaves all three pages' reports in order.
        if (page == 1) {
            reports.clear();
        }
        reports.addAll(list.data.reports);
        if (adapter != null) {
            // For example, page 2 of 3 keeps pull-up loading on, and page 3 of 3 turns it off.
            listView.setPullLoadEnable(page < list.data.pages);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        // Both indicators are stopped, whichever kind of load started the request.
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }
}
