// Stand-in for DragTopLayout (not served): a layout of two children, a top view and a content view
// below it; dragging the content up covers the top view (collapsed), dragging it down shows it (expanded).
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Places the first child at the top and the second, full height, at contentTop. ViewDragHelper
 * moves only the second child, between 0 (collapsed) and the top view's height (expanded); with
 * overDrag it can go a third of the layout's height further. On release it settles at the end a
 * fling points to, or else the nearer end. When the helper goes idle the state becomes COLLAPSED
 * or EXPANDED, and onLayout resets contentTop from that state unless it is sliding.
 */
public class DragTopLayout extends FrameLayout {

    public enum PanelState {
        COLLAPSED, EXPANDED, SLIDING
    }

    public interface PanelListener {
        void onPanelStateChanged(PanelState state);

        /** @param ratio how far the top view shows: 0 collapsed, 1 expanded, above 1 over-dragged */
        void onSliding(float ratio);
    }

    private final ViewDragHelper dragHelper;
    private PanelListener listener;
    private boolean touchMode = true;
    private boolean overDrag = true;
    private float downY, lastY;
    private int contentTop;
    private PanelState state = PanelState.EXPANDED;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // once collapsed, an upward drag scrolls the content instead
                return child == content() && (contentTop > 0 || lastY > downY);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return topHeight();
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                int max = overDrag ? topHeight() + getHeight() / 3 : topHeight();
                return Math.max(0, Math.min(top, max));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                contentTop = top;
                if (listener != null && topHeight() > 0) listener.onSliding((float) top / topHeight());
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean expand = yvel > 0 || (yvel == 0 && contentTop > topHeight() / 2);
                dragHelper.settleCapturedViewAt(0, expand ? topHeight() : 0);
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int dragState) {
                if (dragState == ViewDragHelper.STATE_DRAGGING) {
                    setState(PanelState.SLIDING);
                } else if (dragState == ViewDragHelper.STATE_IDLE) {
                    setState(contentTop <= 0 ? PanelState.COLLAPSED : PanelState.EXPANDED);
                }
            }
        });
    }

    private View content() {
        return getChildAt(1);
    }

    private int topHeight() {
        View top = getChildAt(0);
        return top == null ? 0 : top.getMeasuredHeight();
    }

    private void setState(PanelState newState) {
        if (newState == state) return;
        state = newState;
        if (listener != null) listener.onPanelStateChanged(newState);
    }

    public DragTopLayout listener(PanelListener listener) {
        this.listener = listener;
        return this;
    }

    /** Whether a vertical drag may move the content, e.g. only while its list is scrolled to the top. */
    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    /** Whether the content may be dragged past the fully expanded place (it springs back). */
    public void setOverDrag(boolean overDrag) {
        this.overDrag = overDrag;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View topView = getChildAt(0), content = content();
        if (topView == null || content == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        if (state != PanelState.SLIDING) contentTop = state == PanelState.COLLAPSED ? 0 : topHeight();
        int width = right - left, height = bottom - top;
        topView.layout(0, 0, width, topView.getMeasuredHeight());
        content.layout(0, contentTop, width, contentTop + height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = content();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        lastY = ev.getY();
        if (!touchMode) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchMode) return false;
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }
}
