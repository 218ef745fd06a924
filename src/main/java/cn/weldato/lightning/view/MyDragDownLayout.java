/*
 * Lays out two child views, a background pinned to the top and a foreground placed below it at a
 * start margin, and lets the user drag the foreground up and down. Every touch goes first to a
 * ViewDragHelper whose callback limits the movement. Pulling the foreground below its start margin
 * stores that distance in overDrag and relayouts the background, so onMeasure grows the background
 * up to a maximum height. On release the callback starts the OverScroller, and computeScroll moves
 * the foreground frame by frame to its target. setViews must run before the first measure, because
 * onMeasure throws unless exactly those two children are set.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.OverScroller;

public class MyDragDownLayout extends ViewGroup {

    //背景view 和 前景view
    private View backgroundView;
    View foregroundView;
    private View extraView;

    //背景的高度值定义 默认是屏幕高度的30%，最大是屏幕高度的40%
    private float backgroundTopPercent = 0.3f;
    private float backgroundMaxPercent = 0.4f;
    /**
     * Used instead of the percent fields only while usePercentOffset is false, and stored already
     * scaled by display density.
     */
    private float backgroundBaseOffset = 0;
    private float backgroundMaxOffset = 0;
    private boolean usePercentOffset = true;

    //前景的高度值定义 默认是屏幕高度的25%的距离
    private float foregroundTopPercent = 0.25f;
    private float foregroundTopMargin = 0;
    private boolean usePercentMargin = true;

    private InputMethodManager im;
    private ViewDragHelper dragHelper;
    OverScroller scroller;
    int animDuration = 500;
    /**
     * How far the foreground top sits below its start margin; getBackgroundHeight adds it to the
     * base background height.
     */
    private float overDrag = 0;
    private boolean pendingLayout = false;

    /**
     * Once true, onLayout keeps the foreground at its current top instead of resetting it to the
     * start margin.
     */
    private boolean dragging = false;
    /**
     * Raw screen Y of the last ACTION_DOWN; later events measure their movement from this point,
     * not from the previous event.
     */
    private float lastTouchY;
    private boolean hasMoved = false;

    private DragListener dragListener;

    public MyDragDownLayout(Context context) {
        super(context);
        init();
    }

    public MyDragDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyDragDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化方法
     * 设置Scroller, 设置拖拽助手, 获取输入法管理器
     */
    private void init() {
        scroller = new OverScroller(getContext());
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 设置背景和前景view, 同时添加进此viewGroup
     *
     * @param bvView 背景view
     * @param fvView 前景view
     */
    public void setViews(View bvView, View fvView) {
        // Clears any earlier pair, so the background is always child 0 and is drawn under the
        // foreground at child 1.
        removeAllViews();
        backgroundView = bvView;
        foregroundView = fvView;
        addView(bvView, 0);
        addView(fvView, 1);
    }

    /**
     * 设置background占整个布局比例
     *
     * @param basePercent 布局初始时候的比例
     * @param maxPercent  拉伸时，背景最大的比例
     */
    public void setBackgroundHeightPercent(float basePercent, float maxPercent) {
        if (basePercent < 0 || basePercent > 1 || maxPercent < 0 || maxPercent > 1)
            throw new RuntimeException("背景视图高度百分比取值必须在0-1之间");
        backgroundTopPercent = basePercent;
        backgroundMaxPercent = maxPercent;
        usePercentOffset = true;
    }

    /**
     * 设置background的高度
     *
     * @param basePx 布局初始时候的高度
     * @param maxPx  拉伸时，背景最大的高度
     */
    public void setBackgroundHeightPx(float basePx, float maxPx) {
        // Both values are multiplied by the display density before they are stored, so the
        // arguments are read as dp.
        backgroundBaseOffset = dpToPx(basePx);
        backgroundMaxOffset = dpToPx(maxPx);
        usePercentOffset = false;
    }

    /**
     * 设置前景view占整个布局的比例
     *
     * @param percent 布局初始时候的距上方的比例
     */
    public void setForegroundViewTopMarginPercent(float percent) {
        if (percent < 0 || percent > 1)
            throw new RuntimeException("前景视图高度百分比取值必须在0-1之间");
        foregroundTopPercent = percent;
        usePercentMargin = true;
    }

    /**
     * 设置前景view的顶部偏移值
     *
     * @param px 布局初始时候的距上方的距离
     */
    public void setForegroundViewTopMargin(float px) {
        // Stored as given, with no density scaling, unlike setBackgroundHeightPx.
        foregroundTopMargin = px;
        usePercentMargin = false;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    /**
     * 计算scroller数值, 设置前景view到指定位置
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            dragging = true;
            // Moves the view by the difference from its current top to the scroller's position, so
            // the view ends up exactly at getCurrY().
            int diff = scroller.getCurrY() - foregroundView.getTop();
            foregroundView.layout(foregroundView.getLeft(), foregroundView.getTop() + diff, foregroundView.getRight(), diff + foregroundView.getBottom());

            float topMargin = getStartForegroundViewTopMargin();
            // The background only grows while the foreground is at or below its start margin, so
            // an upward fling leaves the background size unchanged.
            if (foregroundView.getTop() >= topMargin) {
                overDrag = foregroundView.getTop() - topMargin;
                if (overDrag >= 0) {
                    backgroundView.requestLayout();
                }
            }
            // Requests another frame so computeScroll runs again until the scroller reports it has
            // finished.
            postInvalidate();
        }
    }

    private float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() != 2) throw new RuntimeException("只能有两个子控件!");
        if (backgroundView == null) throw new RuntimeException("背景控件不能为空");
        if (foregroundView == null) throw new RuntimeException("前景控件不能为空");

        // Takes the spec sizes as given, whatever the mode, so the layout fills the space its
        // parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

        //背景的宽度确定为MeasuredWidth，高度是getBackgroundHeight(overDrag)
        backgroundView.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getBackgroundHeight(overDrag), MeasureSpec.EXACTLY)
        );

        //前景的宽度最多为MeasuredWidth，高度不限
        foregroundView.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );

        // Space below the start margin. For example, with a height of 1000 and a 0.25 margin this
        // is 750, so a foreground that measures 400 is measured again at exactly 750 to fill the
        // rest.
        float height = getMeasuredHeight() - getStartForegroundViewTopMargin();
        if (foregroundView.getMeasuredHeight() < height) {
            foregroundView.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY)
            );
        }
    }

    /**
     * 计算背景view的高度, 前景距上height距离, 这里主要考虑的是overDrag
     *
     * @param overDrag 拖动超过过后, 前景距离顶部的距离
     */
    private int getBackgroundHeight(float overDrag) {
        // Base plus overDrag, capped at the maximum. For example, with a height of 1000, a base of
        // 0.3 and a maximum of 0.4, an overDrag of 60 gives 360, while 150 gives 460, which is
        // capped to 400.
        int height;
        if (usePercentOffset) {
            float base = getMeasuredHeight() * backgroundTopPercent;
            float max = getMeasuredHeight() * backgroundMaxPercent;
            float value = base + overDrag;
            if (value <= max) height = (int) value;
            else height = (int) max;
        } else {
            float base = backgroundBaseOffset;
            float max = backgroundMaxOffset;
            float value = base + overDrag;
            if (value <= max) height = (int) value;
            else height = (int) max;
        }
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //背景view放在父viewGroup正中, 顶部
        int bl = (getMeasuredWidth() - backgroundView.getMeasuredWidth()) / 2;
        int br = bl + backgroundView.getMeasuredWidth();
        int bt = 0;
        int bb = bt + backgroundView.getMeasuredHeight();
        backgroundView.layout(bl, bt, br, bb);

        //前景view放在父viewGroup中间, 可高可低
        int fviewLeft = (getMeasuredWidth() - foregroundView.getMeasuredWidth()) / 2;
        int fviewTop;
        //拉动时
        if (dragging) {
            // While dragging, the top may not rise above the point where the foreground bottom
            // meets the layout bottom. For example, with a height of 1000 and a foreground of
            // 1200, a top of -300 is raised to -200.
            if (foregroundView.getTop() < getMeasuredHeight() - foregroundView.getMeasuredHeight()) {
                fviewTop = getMeasuredHeight() - foregroundView.getMeasuredHeight();
            } else {
                fviewTop = foregroundView.getTop();
            }
        //没有拉动时
        } else {
            if (usePercentMargin) {
                fviewTop = (int) (getMeasuredHeight() * foregroundTopPercent);
            } else {
                fviewTop = (int) foregroundTopMargin;
            }
        }
        int fviewRight = fviewLeft + foregroundView.getMeasuredWidth();
        int fviewBottom = fviewTop + foregroundView.getMeasuredHeight();
        foregroundView.layout(fviewLeft, fviewTop, fviewRight, fviewBottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a shrinking height, such as when the soft keyboard opens, is handled; growth is
        // ignored.
        if (oldh >= h) {
            if (oldh > h) {
                //高度变小(如弹出输入法)时, 把有焦点的输入控件滚动到可见位置
                View focus = foregroundView.findFocus();
                if (focus != null && im.isActive(focus)) {
                    int[] location = new int[2];
                    focus.getLocationOnScreen(location);
                    int ftop = location[1];
                    int fbottom = ftop + focus.getMeasuredHeight();
                    foregroundView.getLocationOnScreen(location);
                    // fbottom minus the foreground's screen top is the focused view's bottom
                    // offset inside the foreground, so the new top puts that bottom at the
                    // layout's bottom. For example, a height of 600, an offset of 700 and a top of
                    // 250 give dy -350 and a new top of -100.
                    scroller.startScroll(0, foregroundView.getTop(), 0, getHeight() - (fbottom - location[1]) - foregroundView.getTop());
                }
            }
        }
    }

    /**
     * 所有触摸事件都先交给dragHelper处理,
     * 手指移动超过3像素后, 子view收到的事件改为取消事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getRawY();
            hasMoved = false;
        } else {
            // More than 3 pixels from the down point counts as a move for the rest of the gesture.
            if (Math.abs(lastTouchY - ev.getRawY()) > 3) {
                hasMoved = true;
            }
        }
        // The helper sees the real action before it may be rewritten, so dragging still tracks the
        // finger.
        passToDragHelper(ev);
        if (hasMoved) {
            // Children get ACTION_CANCEL once the finger has moved, so a press on a child ends
            // instead of firing a click.
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        super.dispatchTouchEvent(ev);
        // Always claims the event so that the rest of the gesture keeps arriving here.
        return true;
    }

    public boolean passToDragHelper(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    final float getStartForegroundViewTopMargin() {
        // Recomputed on each call from the current measured height, so it follows size changes
        // when the percent margin is used.
        return usePercentMargin ?
                getMeasuredHeight() * foregroundTopPercent : foregroundTopMargin;
    }

    /**
     * 展开布局
     */
    public void expand() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ExpandLayoutListener(this));
        requestLayout();
    }

    /**
     * 关闭布局
     */
    public void collapse() {
        getViewTreeObserver().addOnGlobalLayoutListener(new CollapseLayoutListener(this));
        requestLayout();
    }

    /**
     * Drives the foreground top straight through layout calls; distance is fixed when the
     * animation is constructed.
     */
    class SlideAnimation extends Animation {

        private boolean opening;
        private int startY;
        private float distance;

        public SlideAnimation(boolean opening) {
            super();
            this.opening = opening;
            this.startY = (int) getStartForegroundViewTopMargin();
            // Distance from the foreground's current top down to the bottom edge of this layout.
            this.distance = getHeight() - foregroundView.getTop();
            setDuration(MyDragDownLayout.this.animDuration);
            if (opening)
                setInterpolator(new OvershootInterpolator()); // overshoot
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int top;
            if (opening) {
                // Opening moves the top from startY + distance to startY, with the overshoot
                // interpolator making it pass startY and settle back.
                top = (int) (startY + (distance * (1 - interpolatedTime)));
            } else {
                // Closing moves the top from getHeight() - distance, the top recorded at
                // construction, down to getHeight(), so the view slides off the bottom.
                top = (int) (getHeight() - distance + (distance * interpolatedTime));
            }
            foregroundView.layout(foregroundView.getLeft(), top, foregroundView.getRight(), top + foregroundView.getHeight());
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            //只允许前景拖动
            if (child == foregroundView) scroller.forceFinished(true);
            return child == foregroundView;
        }

        /**
         * 前景图上下移动
         * 下拉超出原有位置之后, 给背景layout
         * 所有如果没有拖动下来, 就不需要执行requestLayout
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            dragging = true;
            float startMargin = getStartForegroundViewTopMargin();
            // True while the foreground is at or above its start margin, i.e. it has not been
            // pulled down.
            boolean notPulled = child.getTop() <= startMargin;
            if (!notPulled && dy > 0) {
                //当下拉的时候, 背景view跟着大小改变, 高度递增, 默认背景view占整个父view的30%, 增到最大占40%
                overDrag = top - startMargin;
                if (overDrag >= 0) backgroundView.requestLayout();
                // Halving dy adds resistance: a 10 pixel finger move shifts the view 5, and
                // integer division gives 0 for a 1 pixel step.
                top = top - dy / 2;
            }
            else if (child.getBottom() < getHeight() && dy < 0)
                top = top - dy / 2;
            else if (!notPulled) {
                overDrag = top - startMargin;
                if (overDrag >= 0) backgroundView.requestLayout();
            }
            return top;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (releasedChild == foregroundView) {
                float startMargin = getStartForegroundViewTopMargin();
                //下拉后回弹到初始位置
                if (releasedChild.getTop() > startMargin) {
                    scroller.startScroll(0, releasedChild.getTop(), 0,
                            (int) (startMargin - releasedChild.getTop()), animDuration);
                    //下拉超过背景图底部时通知监听器
                    if (releasedChild.getTop() > backgroundView.getBottom()) {
                        if (dragListener != null) dragListener.onDragClose();
                    }
                    invalidate();
                    //上拉回弹
                } else if (releasedChild.getBottom() < getHeight()) {
                    // A foreground shorter than the space under the margin returns to the margin;
                    // a taller one scrolls so its bottom meets the layout bottom.
                    if (releasedChild.getHeight() < getHeight() - getStartForegroundViewTopMargin()) {
                        scroller.startScroll(0, releasedChild.getTop(), 0,
                                (int) (startMargin - releasedChild.getTop()), animDuration);
                    } else {
                        scroller.startScroll(0, releasedChild.getTop(), 0,
                                getHeight() - releasedChild.getBottom(), animDuration);
                    }
                    invalidate();
                } else if (yvel != 0) {
                    // Flings only between the top that aligns the bottom with the layout (minY)
                    // and the start margin (maxY), allowing 20 dp of vertical overscroll.
                    scroller.fling(0, releasedChild.getTop(), 0, (int) yvel,
                            0, 0, getHeight() - releasedChild.getHeight(),
                            (int) startMargin, 0, (int) dpToPx(20));
                    invalidate();
                }
            }
        }
    }

    /**
     * Receives onDragClose when the foreground is released below the background's bottom.
     */
    public interface DragListener {
        void onDragClose();
    }
}
