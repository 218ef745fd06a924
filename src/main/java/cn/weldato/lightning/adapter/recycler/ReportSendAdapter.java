/*
 * Shows the caller's reports and keeps the selection in each report's own isChecked flag, so the
 * caller reads the choice straight from the same objects. A tap flips the flag and redraws only
 * that row, while isAllSelected scans all the flags. The type given at creation decides what the
 * last column shows: the date for type 1 and the state name for any other value.
 */
package cn.weldato.lightning.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.utils.StringUtils;

import java.util.List;

/**
 * The reports that can be sent, each ticked or not by a tap (type 1: for confirmation, all
 * approved, so the row shows the day; 2: as a PDF, with the report's state).
 */
public class ReportSendAdapter extends RecyclerView.Adapter<ReportSendAdapter.SendHolder> {
    private final List<ReportItem> reports;
    /**
     * Fixed for the adapter's life; any value other than 1 behaves as 2.
     */
    private final int type;

    public ReportSendAdapter(List<ReportItem> reports, int type) {
        this.reports = reports;
        this.type = type;
    }

    /** True when there are reports and every one is ticked. */
    public boolean isAllSelected() {
        for (ReportItem report : reports) {
            if (!report.isChecked) {
                return false;
            }
        }
        // Reached only when every report is ticked; an empty list answers false.
        return !reports.isEmpty();
    }

    @Override
    public SendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_report_send, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SendHolder(view);
    }

    @Override
    public void onBindViewHolder(final SendHolder holder, int position) {
        final ReportItem report = reports.get(position);
        // The tick is shown through the view's selected state, read fresh from the report on every
        // bind.
        holder.checkView.setSelected(report.isChecked);
        holder.realnameView.setText(report.getRealname());
        holder.subjectView.setText(report.subject_name + " · " + report.getInvoiceName());
        holder.amountView.setText("￥" + StringUtils.formatAmount(report.amount));
        holder.infoView.setText(type == 1 ? report.date : report.state_name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report.isChecked = !report.isChecked;
                // Redraws only this row, found by its current position rather than the bound one;
                // the other rows are untouched by a single tick.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    static class SendHolder extends RecyclerView.ViewHolder {
        final View checkView;
        final TextView realnameView;
        final TextView subjectView;
        final TextView amountView;
        final TextView infoView;

        SendHolder(View itemView) {
            super(itemView);
            checkView = itemView.findViewById(R.id.iv_checker);
            realnameView = (TextView) itemView.findViewById(R.id.tv_realname);
            subjectView = (TextView) itemView.findViewById(R.id.tv_subject);
            amountView = (TextView) itemView.findViewById(R.id.tv_amount);
            infoView = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
