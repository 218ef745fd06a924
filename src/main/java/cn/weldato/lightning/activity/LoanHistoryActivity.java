/*
 * Lists approval history entries that arrive as a serialized list in the launching intent, with no
 * network request. loadData swaps that list into the base class's items, and each row is drawn by
 * a LogItemView.
 */
package cn.weldato.lightning.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.base.ListBaseActivity;
import cn.weldato.lightning.domain.protocol.LoanDetailData;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.LogItemView;

import java.util.ArrayList;

public class LoanHistoryActivity extends ListBaseActivity<LoanDetailData.LoanDetail.Log> {

    public static final String EXTRA_LOGS = "INTENT_LOGS";

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.xml_approve_history);
    }

    @Override
    public void loadData() {
        // Pull-to-refresh is turned off because the data comes only from the intent.
        refreshLayout.setEnabled(false);
        refreshLayout.setRefreshing(false);
        ArrayList<LoanDetailData.LoanDetail.Log> extraLogs = (ArrayList<LoanDetailData.LoanDetail.Log>) getIntent()
                .getSerializableExtra(EXTRA_LOGS);
        if (extraLogs != null) {
            // The removal of the old rows is announced before the list is cleared, and the new
            // rows are then inserted from position 0. With no extra, the list stays as it was.
            int size = items.size();
            adapter.notifyItemRangeRemoved(0, size);
            items.clear();
            items.addAll(extraLogs);
            adapter.notifyItemRangeInserted(0, extraLogs.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every row is created as a LogItemView, and LogViewHolder's cast relies on that.
        return new LogViewHolder(new LogItemView(LoanHistoryActivity.this));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogViewHolder logHolder = (LogViewHolder) holder;
        LoanDetailData.LoanDetail.Log log = items.get(position);
        logHolder.logView.setData(log.realname, log.action, log.comment, log.start, log.finish);
    }

    private class LogViewHolder extends RecyclerView.ViewHolder {

        public LogItemView logView;

        public LogViewHolder(View itemView) {
            super(itemView);
            logView = (LogItemView) itemView;
        }
    }

}
