package cn.weldato.lightning.adapter.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;

/**
 * Holds a date heading (layout listview_title_report) of a list.
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title_date);
    }
}
