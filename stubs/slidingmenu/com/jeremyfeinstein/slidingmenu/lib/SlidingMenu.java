// Stand-in for SlidingMenu (not served): a menu behind the activity's content, which slides aside
// to show it when dragged sideways or opened in code, and tells its listeners when open or closed.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int SLIDING_CONTENT = 1;
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private final int touchSlop;
    private Drawable shadow;
    private int shadowWidth;
    private int behindOffset;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;
    /** 0 when the content covers the menu, 1 when the menu is fully shown. */
    private float openFraction;
    private boolean open;
    private ValueAnimator animator;
    private float downX, downY, downFraction;
    private boolean dragging;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Puts this menu into the activity: the activity's content view moves on top of the menu.
     * Only SLIDING_CONTENT (the content area below the title) is supported.
     */
    public void attachToActivity(Activity activity, int slideStyle, boolean actionbarOverlay) {
        // SLIDING_WINDOW is accepted by SlidingMenu and slides the whole window, including the
        // action bar, but it throws here. The actionbarOverlay argument is never read in this
        // stub.
        if (slideStyle != SLIDING_CONTENT) throw new IllegalArgumentException("slideStyle must be SLIDING_CONTENT");
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        while (contentParent.getChildCount() > 0) {
            View child = contentParent.getChildAt(0);
            contentParent.removeViewAt(0);
            above.addView(child);
        }
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
        invalidate();
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
        invalidate();
    }

    /** Only LEFT (the menu on the left) is supported. */
    public void setMode(int mode) {
        // SlidingMenu also takes RIGHT and LEFT_RIGHT, which put the menu on the right or on both
        // sides. Any mode but LEFT throws here.
        if (mode != LEFT) throw new IllegalArgumentException("mode must be LEFT");
    }

    /** TOUCHMODE_FULLSCREEN: a drag anywhere on the content opens the menu; else only from its edge. */
    public void setTouchModeAbove(int mode) {
        // SlidingMenu has TOUCHMODE_NONE (2), which stops drags on the content from opening the
        // menu. This stub does not know that value: any mode but TOUCHMODE_FULLSCREEN acts as
        // TOUCHMODE_MARGIN here, so a drag from the left edge still opens the menu.
        touchModeAbove = mode;
    }

    /** How much of the content stays in view while the menu is open, in pixels. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
        requestLayout();
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public boolean isMenuShowing() {
        return open;
    }

    public void showMenu() {
        slideTo(1f);
    }

    /** Closes the menu, showing the content. */
    public void showContent() {
        slideTo(0f);
    }

    public void toggle() {
        if (open) {
            showContent();
        } else {
            showMenu();
        }
    }

    private int menuWidth() {
        return Math.max(getWidth() - behindOffset, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int menuWidth = Math.max(getMeasuredWidth() - behindOffset, 0);
        behind.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyFraction(openFraction);
    }

    private void applyFraction(float fraction) {
        openFraction = Math.max(0f, Math.min(1f, fraction));
        above.setTranslationX(openFraction * menuWidth());
        behind.setVisibility(openFraction > 0f ? VISIBLE : INVISIBLE);
        invalidate();
    }

    private void slideTo(final float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(openFraction, target).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyFraction((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                applyFraction(target);
                boolean nowOpen = target == 1f;
                if (nowOpen == open) return;
                open = nowOpen;
                if (open && openedListener != null) openedListener.onOpened();
                if (!open && closedListener != null) closedListener.onClosed();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadow != null && shadowWidth > 0 && openFraction > 0f) {
            int edge = (int) above.getTranslationX();
            shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            shadow.draw(canvas);
        }
    }

    /** Takes over a sideways drag on the content, and a tap on the content while the menu is open. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downFraction = openFraction;
                dragging = false;
                return open && downX >= above.getTranslationX();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                boolean fromEdge = touchModeAbove == TOUCHMODE_FULLSCREEN || open || downX < 3 * touchSlop;
                if (fromEdge && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && (open ? dx < 0 : dx > 0)) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                if (dragging) applyFraction(downFraction + (ev.getX() - downX) / menuWidth());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    slideTo(openFraction > 0.5f ? 1f : 0f);
                } else if (open) {
                    showContent();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
