/*
 * Adapts the list package's month-grouped adapter for subclasses written against
 * createItemViewHolder, getEmptyImageRes and clearData, forwarding each to the matching parent
 * hook. It also keeps the parity passed to setMonthColor in displayMode, so a subclass binding a
 * row can style it by its month group.
 */
package cn.weldato.lightning.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.weldato.lightning.utils.StringUtils;

import java.util.List;

/**
 * The month-grouped list of {@link cn.weldato.lightning.adapter.list.AbstractListAdapter} under
 * the names the loan list uses.
 */
public abstract class AbstractListAdapter<T extends StringUtils.Identifiable, VH extends RecyclerView.ViewHolder>
        extends cn.weldato.lightning.adapter.list.AbstractListAdapter<T, VH> {

    /** Whether the row being bound belongs to an odd month group. */
    public boolean displayMode;

    public AbstractListAdapter(List<T> data) {
        super(data);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract int getEmptyImageRes();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getEmptyIcon() {
        return getEmptyImageRes();
    }

    public void clearData() {
        clearHeaders();
    }

    @Override
    protected void setMonthColor(boolean odd) {
        // The parent's handling runs first; the flag then holds the parity of the group most
        // recently set.
        super.setMonthColor(odd);
        displayMode = odd;
    }
}
