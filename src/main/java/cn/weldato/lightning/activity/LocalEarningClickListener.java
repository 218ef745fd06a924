/*
 * Starts EarningAddActivity from the row's context with the whole EarningData in INIT_DATA_EXTRA.
 * The object must therefore be acceptable as an Intent extra, which putExtra allows only for
 * Serializable or Parcelable values.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.weldato.lightning.activity.earnings.EarningAddActivity;
import cn.weldato.lightning.earning.EarningManager.EarningData;

/**
 * A tap on an income draft kept on the device: the form opens filled in with it.
 */
final class LocalEarningClickListener implements View.OnClickListener {
    private final EarningOngoingActivity.OngoingViewHolder holder;
    private final EarningData earningData;

    LocalEarningClickListener(EarningOngoingActivity.OngoingViewHolder holder, EarningData earningData) {
        this.holder = holder;
        this.earningData = earningData;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the clicked row, so the form is started from whichever activity
        // hosts the list.
        Intent intent = new Intent(((RecyclerView.ViewHolder) holder).itemView.getContext(), EarningAddActivity.class);
        intent.putExtra(EarningAddActivity.INIT_DATA_EXTRA, earningData);
        ((RecyclerView.ViewHolder) holder).itemView.getContext().startActivity(intent);
    }
}
