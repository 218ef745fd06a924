// Stand-in for sorted-list-adapter (not served): a RecyclerView adapter over a SortedList, changed
// through an Editor whose commit applies the batched changes and animates the difference.
package com.github.wrdlbrnft.sortedlistadapter;

import android.content.Context;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class SortedListAdapter<T extends SortedListAdapter.ViewModel>
        extends RecyclerView.Adapter<SortedListAdapter.ViewHolder<? extends T>> {

    /** An item of the list. */
    public interface ViewModel {
    }

    public interface Editor<T> {
        Editor<T> add(T item);

        Editor<T> add(List<T> items);

        /** Drops the items: those added after it in the same edit become the whole list. */
        Editor<T> removeAll();

        void commit();
    }

    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void performBind(T item);
    }

    private final LayoutInflater inflater;
    private final SortedList<T> items;

    public SortedListAdapter(Context context, Class<T> itemClass, final Comparator<T> comparator) {
        inflater = LayoutInflater.from(context);
        items = new SortedList<T>(itemClass, new SortedListAdapterCallback<T>(this) {
            @Override
            public int compare(T a, T b) {
                return comparator.compare(a, b);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return areItemContentsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(T a, T b) {
                return SortedListAdapter.this.areItemsTheSame(a, b);
            }
        });
    }

    protected abstract ViewHolder<? extends T> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract boolean areItemsTheSame(T item1, T item2);

    protected abstract boolean areItemContentsTheSame(T oldItem, T newItem);

    @Override
    public final ViewHolder<? extends T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(inflater, parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(ViewHolder<? extends T> holder, int position) {
        ((ViewHolder<T>) holder).performBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Editor<T> edit() {
        return new Editor<T>() {
            private final List<T> added = new ArrayList<T>();
            private boolean replace;

            @Override
            public Editor<T> add(T item) {
                added.add(item);
                return this;
            }

            @Override
            public Editor<T> add(List<T> list) {
                added.addAll(list);
                return this;
            }

            @Override
            public Editor<T> removeAll() {
                replace = true;
                added.clear();
                return this;
            }

            @Override
            public void commit() {
                // Removed, then added: a row whose object is the same is bound again.
                if (replace) {
                    items.clear();
                }
                items.addAll(added);
            }
        };
    }
}
