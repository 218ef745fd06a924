/*
 * Groups dated items into month sections for a sticky-header list. getHeaderId gives each position
 * a group number and caches it. The header text is the first seven characters of the item's date.
 * Before a subclass binds a row, its group's parity is stored in monthColor so the row can be
 * tinted. The cache is emptied on a whole-list change, on removals and by clearHeaders. Subclasses
 * supply the row views and the empty-state content.
 */
package cn.weldato.lightning.adapter.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.StringUtils;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of dated items under a sticky header for each month; the rows of every other month are
 * drawn in the second colour ({@link #monthColor} while a row is bound).
 */
public abstract class AbstractListAdapter<T extends StringUtils.Identifiable, VH extends RecyclerView.ViewHolder>
        extends EmptyStateAdapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /** Whether the row being bound belongs to an odd month group. */
    public boolean monthColor;
    /**
     * Group number for each position, so entry i belongs to position i; it is filled in order from
     * 0, because each entry is derived from the one before it.
     */
    private final List<Long> headerIds = new ArrayList<Long>();

    public AbstractListAdapter(List<T> data) {
        super(data);
        // Removing rows or replacing the list shifts the positions the cache was built for, so the
        // cached groups are dropped and rebuilt on the next lookup.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerIds.clear();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                headerIds.clear();
            }
        });
    }

    public abstract void onBindItem(VH holder, T item);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        return (T) data.get(position);
    }

    /** Forgets the month groups worked out so far (the items were replaced). */
    public void clearHeaders() {
        headerIds.clear();
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Groups 0, 1, 2 give false, true, false, so neighbouring months alternate; the -1 from
        // getHeaderId gives -1 % 2 == -1, which counts as even.
        setMonthColor(getHeaderId(position) % 2 == 1);
        onBindItem((VH) holder, getItem(position));
    }

    protected void setMonthColor(boolean odd) {
        monthColor = odd;
    }

    @Override
    public long getHeaderId(int position) {
        // The empty placeholder row and positions past the data belong to no group.
        if (isEmptyPosition(position) || position >= data.size()) {
            return -1;
        }
        // each new month of the (newest first) list starts the next group
        for (int i = headerIds.size(); i <= position; i++) {
            // The first item always opens group 0.
            long id = 0;
            if (i > 0) {
                // Only the previous item is compared, so months A, A, B, A at positions 0 to 3 get
                // groups 0, 0, 1, 2; a month that comes back later opens a new group.
                id = month(i).equals(month(i - 1)) ? headerIds.get(i - 1) : headerIds.get(i - 1) + 1;
            }
            headerIds.add(id);
        }
        return headerIds.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // With a null parent the root's XML layout attributes are dropped, so width and height are
        // set by hand on the next line.
        View view = View.inflate(parent.getContext(), R.layout.item_list_header, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(month(position));
    }

    private String month(int position) {
        String date = getItem(position).getDate();
        // A null date becomes "", so neighbouring undated items share a group; a date of seven
        // characters or fewer is used whole.
        return date == null ? "" : date.length() > 7 ? date.substring(0, 7) : date;
    }
}
