// Stand-in for the app's DragTopRecyclerView kept in the DragTopLayout package (not served): the list
// of a DragTopRecyclerLayout.
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DragTopRecyclerView extends RecyclerView {

    public DragTopRecyclerView(Context context) {
        super(context);
    }

    public DragTopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the list shows its first item at its top, so a downward drag belongs to the layout. */
    public boolean isScrolledToTop() {
        return !canScrollVertically(-1);
    }
}
