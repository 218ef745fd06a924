package cn.weldato.lightning.fragment.personalrecord;

import android.content.Context;
import android.widget.BaseAdapter;

import cn.weldato.lightning.domain.protocol.PersonalRecordReportListCheckingAndAll;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.PullToRefreshExpandableListView;

import java.util.List;

/** A page of the user's reports for the "all" page: page 1 replaces the list, a later one adds to it. */
class RecordQueryCallback extends AsyncHttpResponseHandler<PersonalRecordReportListCheckingAndAll> {
    private final AllFragment fragment;
    private final int page;

    RecordQueryCallback(AllFragment fragment, Context context, int page) {
        super(context, PersonalRecordReportListCheckingAndAll.class);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(PersonalRecordReportListCheckingAndAll list, int errorCode, String message) {
        if (errorCode != 0 || list.data == null) {
            showMessage(message);
            return;
        }
        show(list, page, fragment.reports, fragment.adapter, fragment.listView);
    }

    @Override
    public void onFinish() {
        stop(fragment.listView);
    }

    /** Puts page of the answer into reports and the list showing them (once it exists). */
    static void show(PersonalRecordReportListCheckingAndAll list, int page,
                     List<PersonalRecordReportListCheckingAndAll.Data.Report> reports, BaseAdapter adapter,
                     PullToRefreshExpandableListView listView) {
        if (page == 1) {
            reports.clear();
        }
        reports.addAll(list.data.reports);
        if (adapter != null) {
            listView.setPullLoadEnable(page < list.data.pages);
            adapter.notifyDataSetChanged();
        }
    }

    static void stop(PullToRefreshExpandableListView listView) {
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }
}
