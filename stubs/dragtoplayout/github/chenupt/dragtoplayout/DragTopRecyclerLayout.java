// Stand-in for the app's DragTopRecyclerLayout kept in the DragTopLayout package (not served): a
// DragTopLayout whose content drags only while its list is scrolled to the top.
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DragTopRecyclerLayout extends DragTopLayout {

    private DragTopRecyclerView recyclerView;

    public DragTopRecyclerLayout(Context context) {
        super(context);
    }

    public DragTopRecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(DragTopRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (recyclerView != null) setTouchMode(recyclerView.isScrolledToTop());
        return super.onInterceptTouchEvent(ev);
    }
}
