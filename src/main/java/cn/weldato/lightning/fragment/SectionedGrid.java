/*
 * Flattens groups into one RecyclerView position space. Each group takes a heading position,
 * followed by one position per item, or by a single empty-row position when it has no items. A
 * subclass supplies the counts, holders and binding, while GroupAdapter maps each position to a
 * group and a row by walking the groups. GroupSpanSizeLookup reads the view types to size the
 * cells; it has to be set on the same GridLayoutManager it is given, or headings will not span the
 * grid.
 */
package cn.weldato.lightning.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A grid of groups: each group is a heading row across the grid followed by its items, one a
 * cell; the last group, while it has no items, shows an empty row instead.
 */
public class SectionedGrid {
    /**
     * These view types are returned by getItemViewType and route onCreateViewHolder to the
     * matching create hook.
     */
    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    static final int TYPE_EMPTY = 2;

    public abstract static class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        protected abstract int getGroupCount();

        protected abstract int getItemCountInGroup(int groupPosition);

        protected abstract boolean isLastGroup(int groupPosition);

        protected abstract RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent, int viewType);

        protected abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

        protected abstract RecyclerView.ViewHolder onCreateEmptyHolder(ViewGroup parent, int viewType);

        protected abstract void onBindGroupHeader(RecyclerView.ViewHolder holder, int groupPosition);

        protected abstract void onBindItem(RecyclerView.ViewHolder holder, int groupPosition, int itemPosition);

        protected abstract void onBindEmpty(RecyclerView.ViewHolder holder, int position);

        /** Rows of a group below its heading: an empty group has its empty row. */
        private int rowsInGroup(int groupPosition) {
            int items = getItemCountInGroup(groupPosition);
            // An empty group still takes one row below its heading, so it never collapses to a
            // bare heading.
            return items == 0 ? 1 : items;
        }

        @Override
        public int getItemCount() {
            // Counts one heading plus the rows of each group; groups of 2 items and 0 items give
            // (1+2)+(1+1) = 5 positions.
            int count = 0;
            for (int g = 0; g < getGroupCount(); g++) {
                count += 1 + rowsInGroup(g);
            }
            return count;
        }

        /** {group, row in the group: -1 the heading}. */
        private int[] locate(int position) {
            // Walks the groups from the start, so each lookup takes time in proportion to the
            // number of groups. With groups of 2 and 0 items, position 3 skips group 0's 3
            // positions and gives {1, -1}, the second heading, and position 4 gives {1, 0}.
            for (int g = 0; g < getGroupCount(); g++) {
                int rows = 1 + rowsInGroup(g);
                if (position < rows) {
                    return new int[]{g, position - 1};
                }
                position -= rows;
            }
            // Thrown when the position is at or past getItemCount.
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getItemViewType(int position) {
            int[] at = locate(position);
            if (at[1] < 0) {
                return TYPE_HEADER;
            }
            // A non-heading row of an empty group is always its empty row.
            return getItemCountInGroup(at[0]) == 0 ? TYPE_EMPTY : TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return onCreateHeaderHolder(parent, viewType);
            }
            return viewType == TYPE_EMPTY ? onCreateEmptyHolder(parent, viewType) : onCreateItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int[] at = locate(position);
            if (at[1] < 0) {
                onBindGroupHeader(holder, at[0]);
            } else if (getItemCountInGroup(at[0]) == 0) {
                // Empty rows are bound with the adapter position, not with a group index.
                onBindEmpty(holder, position);
            } else {
                onBindItem(holder, at[0], at[1]);
            }
        }
    }

    /** Headings and empty rows take the grid's whole width, items one cell. */
    public static class GroupSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final GroupAdapter adapter;
        private final GridLayoutManager layoutManager;

        public GroupSpanSizeLookup(GroupAdapter adapter, GridLayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
        }

        @Override
        public int getSpanSize(int position) {
            // Items take one span, while headings and empty rows take the full span count, for
            // example all 3 cells of a 3-column grid; each call walks the groups again through
            // getItemViewType.
            return adapter.getItemViewType(position) == TYPE_ITEM ? 1 : layoutManager.getSpanCount();
        }
    }
}
