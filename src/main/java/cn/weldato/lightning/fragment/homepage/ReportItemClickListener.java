/*
 * Starts the report detail screen for one row of a report list. It hands over the row's report,
 * view 2 and the report's state as extras. The row view's own context builds the intent and starts
 * the screen.
 */
package cn.weldato.lightning.fragment.homepage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.weldato.lightning.activity.ReportDetailActivity;
import cn.weldato.lightning.domain.protocol.ReportItem;

/**
 * Opens an unsubmitted report of the personal page in the report detail, as its owner sees it.
 */
class ReportItemClickListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final ReportItem item;

    ReportItemClickListener(RecyclerView.Adapter<?> adapter, RecyclerView.ViewHolder holder, ReportItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The holder's item view supplies the context, so no fragment or activity has to be passed
        // in.
        Intent intent = new Intent(holder.itemView.getContext(), ReportDetailActivity.class);
        intent.putExtra(ReportDetailActivity.EXTRA_ITEM, item);
        intent.putExtra(ReportDetailActivity.EXTRA_VIEW, 2);
        // The state is read from the item when the row is clicked, not when the listener was
        // built.
        intent.putExtra(ReportDetailActivity.EXTRA_STATE, item.state);
        holder.itemView.getContext().startActivity(intent);
    }
}
