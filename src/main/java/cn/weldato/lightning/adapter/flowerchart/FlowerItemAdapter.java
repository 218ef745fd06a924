/*
 * Lists FlowerChartList flow items in a RecyclerView; a tap hands the item and the showLimit flag
 * given at construction to the host FlowerChartListActivity, which opens the chart.
 */
package cn.weldato.lightning.adapter.flowerchart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.FlowerChartListActivity;
import cn.weldato.lightning.domain.protocol.FlowerChartList;
import cn.weldato.lightning.view.NewProgressView;

import java.util.List;

/**
 * The approval flows of the projects (or categories): one row each, named after it; a tap opens
 * the flow. A flow that is switched off is shown faded.
 */
public class FlowerItemAdapter extends RecyclerView.Adapter<FlowerItemAdapter.FlowerHolder> {
    private final boolean showLimit;
    private final FlowerChartListActivity activity;
    /**
     * The list is kept by reference, so the caller's later changes show after a notify.
     */
    private final List<FlowerChartList.FlowerItem> items;

    public FlowerItemAdapter(boolean showLimit, FlowerChartListActivity activity, NewProgressView progressView,
                             List<FlowerChartList.FlowerItem> items) {
        this.showLimit = showLimit;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public FlowerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FlowerHolder(View.inflate(parent.getContext(), R.layout.rv_item_flower_chart, null));
    }

    @Override
    public void onBindViewHolder(FlowerHolder holder, int position) {
        final FlowerChartList.FlowerItem item = items.get(position);
        holder.nameView.setText(item.name);
        // A disabled flow is only faded to half opacity; its row still responds to taps.
        holder.itemView.setAlpha(item.isEnabled() ? 1f : 0.5f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is stored on the activity before openFlowerChart is called, so the
                // activity already holds it when the flow opens.
                activity.selectedFlowerItem = item;
                activity.openFlowerChart(item, showLimit);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FlowerHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        FlowerHolder(View itemView) {
            super(itemView);
            // Inflated without a parent, the row gets full-width layout params here instead of
            // from its XML root.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
