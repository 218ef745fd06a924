/*
 * Binds ReportItem rows into item_report views. The viewType given to the constructor controls
 * whether the applicant's real name is shown, and it is passed on to the detail screen. Before
 * each call to onBindItem, the base class sets monthColor, which picks the row's background. A tap
 * starts ReportDetailActivity with the item, the view type, the item's state and a refresh
 * identifier. An empty list shows the expense icon and the report_list_empty string.
 */
package cn.weldato.lightning.adapter.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.ReportDetailActivity;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

import java.util.List;

/**
 * Expense reports by month: the company's (view 1, with the applicant) or the user's own (view 2).
 * A row opens the report.
 */
public class ReportAdapter extends AbstractListAdapter<ReportItem, ReportAdapter.ReportHolder> {
    /**
     * The list's view mode, not RecyclerView's per-row type; the type argument of
     * onCreateItemViewHolder is ignored and every row uses the same layout.
     */
    private final int viewType;

    public ReportAdapter(List<ReportItem> reports, int viewType) {
        super(reports);
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        View view = View.inflate(parent.getContext(), R.layout.item_report, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ReportHolder(view);
    }

    @Override
    public void onBindItem(ReportHolder holder, final ReportItem item) {
        holder.subjectView.setText(item.subject_name);
        holder.projectView.setText(item.project_name);
        // The amount is formatted by StringUtils.formatAmount and prefixed with the currency sign.
        holder.amountView.setText("￥" + StringUtils.formatAmount(item.amount));
        holder.stateView.setText(item.state_name);
        holder.invoiceView.setText(item.getInvoiceName());
        holder.dateView.setText(item.date);
        // The name is set even when hidden, so switching to view 1 needs no rebind of the text.
        holder.realnameView.setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);
        holder.realnameView.setText(item.getRealname());
        // Both branches set a background, because a recycled holder would otherwise keep the tint
        // of the row it showed before.
        holder.itemView.setBackgroundResource(monthColor ? R.color.report_row_alternate : android.R.color.white);
        // A new listener is set on every bind so the captured item is the row now shown, not one a
        // recycled holder showed earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ReportDetailActivity.class);
                // The item is sent as an extra, so ReportItem must be Parcelable or Serializable.
                intent.putExtra(ReportDetailActivity.EXTRA_ITEM, item);
                intent.putExtra(ReportDetailActivity.EXTRA_VIEW, viewType);
                intent.putExtra(ReportDetailActivity.EXTRA_STATE, item.state);
                // The identifier is turned into a String, so the detail screen has to read it as a
                // string extra.
                intent.putExtra(ReportDetailActivity.EXTRA_FLUSH_IDENTIFY, String.valueOf(PageFlushObj.FLUSH_EXPENSE));
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getEmptyIcon() {
        return R.drawable.empty_expense;
    }

    @Override
    public String getEmptyText() {
        return ResUtils.getString(R.string.report_list_empty);
    }

    public static class ReportHolder extends RecyclerView.ViewHolder {
        final TextView subjectView;
        final TextView projectView;
        final TextView amountView;
        final TextView stateView;
        final TextView invoiceView;
        final TextView dateView;
        final TextView realnameView;

        /**
         * The child views are looked up once per holder, so binding needs no findViewById calls.
         */
        ReportHolder(View itemView) {
            super(itemView);
            subjectView = (TextView) itemView.findViewById(R.id.tv_subject);
            projectView = (TextView) itemView.findViewById(R.id.tv_project);
            amountView = (TextView) itemView.findViewById(R.id.tv_amount);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
            invoiceView = (TextView) itemView.findViewById(R.id.tv_invoice);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            realnameView = (TextView) itemView.findViewById(R.id.tv_realname);
        }
    }
}
