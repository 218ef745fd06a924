/*
 * Subclasses write onChanged once; inserts and removals are routed to it, while other range
 * changes keep the base observer's behaviour.
 */
package cn.weldato.lightning.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * An adapter observer that answers rows inserted or removed as it answers a whole new list: with
 * onChanged.
 */
public abstract class DataChangeObserver extends RecyclerView.AdapterDataObserver {

    @Override
    public abstract void onChanged();

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
