/*
 * On every data change, paints the recycler transparent when the activity's items list is empty
 * and white otherwise. It reads the list directly, so it must observe the adapter backed by that
 * same list.
 */
package cn.weldato.lightning.activity;

import android.graphics.Color;

import cn.weldato.lightning.adapter.DataChangeObserver;

/**
 * Keeps the "no income" view, which lies beneath the list, visible only while the list is empty:
 * a list with rows gets an opaque background that covers it.
 */
final class EarningDataObserver extends DataChangeObserver {
    private final EarningOngoingActivity activity;

    EarningDataObserver(EarningOngoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        // This has to run after the list has changed. EarningListCallback clears and refills items
        // before it calls notifyDataSetChanged.
        activity.recyclerView.setBackgroundColor(activity.items.isEmpty() ? Color.TRANSPARENT : Color.WHITE);
    }
}
