/*
 * Shows the approval history of one payment as a list with one LogItemView per log entry.
 * titleText reads the payment id and view type from the intent, and loadData sends both to
 * getPaymentLogs. The list items come from the base class's items field.
 */
package cn.weldato.lightning.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.base.ListBaseActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.PaymentLogs;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.LogItemView;

/**
 * 功能：审批历史界面
 */
public class PaymentHistoryActivity extends ListBaseActivity<PaymentLogs.Log> {
    public static final String EXTRA_PAYMENT_ID = "intent_payment_id";
    public static final String EXTRA_VIEW = "intent_view";
    private int paymentId;
    private int viewType;

    @Override public String titleText() {
        // Both extras default to -1 when absent and are passed to the request unchanged.
        paymentId = getIntent().getIntExtra(EXTRA_PAYMENT_ID, -1);
        viewType = getIntent().getIntExtra(EXTRA_VIEW, -1);
        return ResUtils.getString(R.string.xml_approve_history);
    }

    @Override public void loadData() {
        ApiClient.paymentApi().getPaymentLogs(viewType, paymentId, new PaymentLogsCallback(this, progressView,
                PaymentLogs.class));
    }

    @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // There is a single row type; the viewType parameter shadows the field and is ignored.
        return new LogViewHolder(new LogItemView(this));
    }

    @Override public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogViewHolder logHolder = (LogViewHolder) holder;
        PaymentLogs.Log log = items.get(position);
        // Each row shows the actor's name, the action, the comment and the start and finish values
        // of one log.
        logHolder.logView.setData(log.realname, log.action, log.comment, log.start, log.finish);
    }

    private class LogViewHolder extends RecyclerView.ViewHolder {
        private final LogItemView logView;

        public LogViewHolder(View itemView) {
            super(itemView);
            logView = (LogItemView) itemView;
        }
    }
}
