/*
 * Holds the date text view of a section heading row, looked up once so that binding can set the
 * text without searching the layout again.
 */
package cn.weldato.lightning.adapter.section.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;

/**
 * The date heading of a sectioned list (layout listview_title_report).
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public TitleViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.tv_title_date);
    }
}
