/*
 * Makes a data count of zero still yield one row: getItemCount, getItemViewType and
 * onCreateViewHolder divert that row to an EmptyView, and every other call goes to the subclass's
 * data hooks. The empty row only ever exists at position 0 when there is no data, so data
 * positions need no offset.
 */
package cn.weldato.lightning.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.weldato.lightning.view.EmptyView;

import java.util.List;

/**
 * A list that shows one row with an image and a text while it has no data. Subclasses bind the
 * data rows; positions are data positions while there is data.
 */
public abstract class EmptyStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subclasses must not use -1 as a data view type, or their rows would be built as empty rows.
     */
    private static final int EMPTY_TYPE = -1;

    private final List<?> items;

    public EmptyStateAdapter(List<?> items) {
        this.items = items;
    }

    /** How many data rows there are; the items given to the constructor by default. */
    public int getDataCount() {
        // Every empty check goes through this method, so an override changes what counts as empty.
        return items.size();
    }

    public abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    public abstract int getDataViewType(int position);

    public abstract int getEmptyImageRes();

    public abstract String getEmptyText();

    /** Height of the empty row in pixels. */
    public abstract int getEmptyHeight();

    public boolean isEmptyPosition(int position) {
        return getDataCount() == 0 && position == 0;
    }

    @Override
    public int getItemCount() {
        int count = getDataCount();
        // Zero data rows give one row, the empty one, so the count is never zero.
        return count == 0 ? 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyPosition(position) ? EMPTY_TYPE : getDataViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != EMPTY_TYPE) {
            return onCreateDataViewHolder(parent, viewType);
        }
        EmptyView emptyView = new EmptyView(parent.getContext());
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getEmptyHeight()));
        return new EmptyHolder(emptyView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides, matching the type that onCreateViewHolder chose for it.
        if (holder instanceof EmptyHolder) {
            EmptyView emptyView = (EmptyView) holder.itemView;
            emptyView.setIcon(getEmptyImageRes());
            emptyView.setTip(getEmptyText());
        } else {
            onBindDataViewHolder(holder, position);
        }
    }

    private static class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(EmptyView view) {
            super(view);
        }
    }
}
