/*
 * Gives a RecyclerView a single placeholder row of type TYPE_EMPTY when the data list has no
 * items, with the icon and text supplied by the subclass. Every other row is passed to the
 * subclass's data methods with its position reduced by getHeaderCount. showEmpty is set from the
 * adapter's own change notifications and decides whether an empty list counts one row or none.
 */
package cn.weldato.lightning.adapter.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldato.lightning.R;

import java.util.List;

/**
 * A list that shows a picture and a line of text in the place of its rows while it has none. The
 * empty row comes with a whole new list (notifyDataSetChanged); rows removed one by one leave the
 * list really empty until then, so the counts the list was told stay right.
 */
public abstract class EmptyStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Negative so it never equals a data type; getDataViewType returns 0 unless overridden.
     */
    public static final int TYPE_EMPTY = -1;

    /**
     * The caller's own list object, shared with subclasses; changes to it show only after the
     * adapter is notified.
     */
    protected final List data;
    private boolean showEmpty;

    public EmptyStateAdapter(List data) {
        this.data = data;
        // A whole-list change turns the placeholder on; any insertion or removal turns it off, so
        // getItemCount matches what the RecyclerView was told.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showEmpty = true;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                showEmpty = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                showEmpty = false;
            }
        });
    }

    public abstract int getDataCount();

    public abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    public abstract int getEmptyIcon();

    public abstract String getEmptyText();

    /** Rows before the data (none here). */
    public int getHeaderCount() {
        return 0;
    }

    public int getDataViewType(int position) {
        return 0;
    }

    public boolean isEmptyPosition(int position) {
        // With no header rows this is true only for position 0 of an empty list.
        return getDataCount() == 0 && position == getHeaderCount();
    }

    @Override
    public int getItemCount() {
        int count = getDataCount();
        // Example: 0 items after notifyDataSetChanged gives 1 row; 0 items after removals gives 0
        // rows; 5 items give 5 rows.
        return getHeaderCount() + (count == 0 && showEmpty ? 1 : count);
    }

    @Override
    public int getItemViewType(int position) {
        // Data positions are shifted past the header rows before the subclass sees them.
        return isEmptyPosition(position) ? TYPE_EMPTY : getDataViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // With a null parent the root's XML layout attributes are dropped, so the
            // placeholder's size is set explicitly.
            View view = View.inflate(parent.getContext(), R.layout.item_list_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new EmptyHolder(view);
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder is recognised by its holder class rather than by position.
        if (holder instanceof EmptyHolder) {
            ((EmptyHolder) holder).iconView.setImageResource(getEmptyIcon());
            ((EmptyHolder) holder).textView.setText(getEmptyText());
        } else {
            // The subclass gets a 0-based data index, not the adapter position.
            onBindDataViewHolder(holder, position - getHeaderCount());
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView textView;

        EmptyHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_empty);
            textView = (TextView) itemView.findViewById(R.id.tv_empty_tip);
        }
    }
}
