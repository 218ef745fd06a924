/*
 * Parses one page of a report list from the raw JSON text with Gson. The constructor used decides
 * which screen it serves: the send list (ReportSendListActivity) or the statistic list
 * (ReportListActivity). Page 1 clears the list before adding, and later pages are appended.
 * Loading more stays on while the page number is below the server's page count. For the send list,
 * both the refresh and load-more indicators are stopped on every answer; for the statistic list,
 * only load-more is stopped.
 */
package cn.weldato.lightning.activity;

import android.content.Context;
import android.widget.Toast;

import cn.weldato.lightning.domain.protocol.ReportList;
import cn.weldato.lightning.view.NewProgressView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Answer of cover/confirm/list or cover/pdf/list, given as text: page 1 replaces the send list,
 * a later page is added to it. The same for a statistic's report list (ReportListActivity).
 */
public class ReportListCallback extends RequestCallBack<String> {
    private final ReportSendListActivity activity;
    /**
     * Exactly one of activity and listActivity is non-null. A non-null listActivity sends both
     * callbacks down the statistic-list path.
     */
    private final ReportListActivity listActivity;
    private final NewProgressView progressView;
    private final Class<ReportList> type;
    /**
     * The page this request asked for. It decides whether the list is cleared and whether more
     * pages remain.
     */
    private final int page;

    public ReportListCallback(ReportSendListActivity activity, NewProgressView progressView, Class<ReportList> type, int page) {
        this.activity = activity;
        this.listActivity = null;
        this.progressView = progressView;
        this.type = type;
        this.page = page;
    }

    ReportListCallback(ReportListActivity listActivity, Context context, int page) {
        this.activity = null;
        this.listActivity = listActivity;
        this.progressView = null;
        this.type = ReportList.class;
        this.page = page;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ReportList list = new Gson().fromJson(responseInfo.result, type);
        if (listActivity != null) {
            listActivity.listView.stopLoadMore();
            if (list.code != 0 || list.data == null) {
                Toast.makeText(listActivity, list.msg, Toast.LENGTH_SHORT).show();
                return;
            }
            if (page == 1) {
                listActivity.reports.clear();
            }
            listActivity.reports.addAll(list.data.reports);
            // For example, page 2 of 3 keeps loading more on, and page 3 of 3 turns it off.
            listActivity.listView.setPullLoadEnable(page < list.data.pages);
            listActivity.adapter.notifyDataSetChanged();
            return;
        }
        stop();
        if (list.code != 0 || list.data == null) {
            progressView.showMessage(list.msg);
            return;
        }
        if (page == 1) {
            activity.reportItems.clear();
        }
        activity.reportItems.addAll(list.data.reports);
        // Only the send list records the last page loaded, on its activity.
        activity.page = page;
        activity.recyclerView.setLoadingMoreEnabled(page < list.data.pages);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(HttpException error, String message) {
        if (listActivity != null) {
            listActivity.listView.stopLoadMore();
            Toast.makeText(listActivity, message, Toast.LENGTH_SHORT).show();
            return;
        }
        stop();
        progressView.showMessage(message);
    }

    /**
     * Called on both success and failure of the send-list path, so its spinners never keep running
     * after an answer.
     */
    private void stop() {
        activity.refreshLayout.setRefreshing(false);
        activity.recyclerView.loadMoreComplete();
    }
}
