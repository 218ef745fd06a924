/*
 * Adds a fixed gap after each row except the last, on the axis along which the layout manager
 * scrolls.
 */
package cn.weldato.lightning.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space pixels after every row of a list (to the right in a horizontal list, below in a
 * vertical one), the last row aside.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that has no adapter position gets no gap; the last row is judged from the state's
        // item count.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Without a layout manager the list counts as vertical.
        if (manager != null && manager.canScrollHorizontally()) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
