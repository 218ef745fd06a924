/*
 * Decides, gesture by gesture, whether touches form a horizontal swipe. The down position is
 * recorded, and a move becomes a swipe once its sideways travel passes the touch slop, exceeds the
 * vertical travel and goes in a direction the checker allows. While swiping, moves are consumed
 * and forwarded to the SwipeListener, with any direction change reported first; any other action
 * ends the gesture. Builder fixes the enabled flag, checker, listener and slop for the object's
 * whole life.
 */
package cn.weldato.lightning.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Watches horizontal swipes over a list: while enabled it reports the finger's moves and each
 * change of swipe direction (left -1, right 1), for the directions the checker allows. Vertical
 * scrolling is left to the list.
 */
public class TouchSwipeListener implements View.OnTouchListener {

    /** Whether a swipe in direction (-1 left, 1 right) is allowed now. */
    public interface CanScrollHorzChecker {
        boolean canScrollHorizontally(int direction);
    }

    public interface SwipeListener {
        void onSwip(int x, int y);

        void onSwipeDirectionChanged(int oldDirection, int newDirection);
    }

    /** Tuning of the swipe detection; the defaults follow the platform. */
    public static class Config {
        /** How far (px) a finger must travel sideways before it counts as a swipe. */
        public int getTouchSlop(View view) {
            return ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        }
    }

    public static class Builder {
        private final View view;
        private final CanScrollHorzChecker checker;
        private boolean enabled = true;
        private SwipeListener swipeListener;
        /**
         * Defaults are enabled, no listener, and the platform slop from Config.
         */
        private Config config = new Config();

        public Builder(View view, CanScrollHorzChecker checker) {
            this.view = view;
            this.checker = checker;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setSwipeListener(SwipeListener swipeListener) {
            this.swipeListener = swipeListener;
            return this;
        }

        public Builder setConfig(Config config) {
            this.config = config;
            return this;
        }

        public TouchSwipeListener build() {
            return new TouchSwipeListener(this);
        }
    }

    private final boolean enabled;
    private final CanScrollHorzChecker checker;
    private final SwipeListener swipeListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * Last reported direction: 0 until the first swipe, then -1 or 1. It is kept across gestures,
     * so the first change ever reported is from 0.
     */
    private int direction;

    private TouchSwipeListener(Builder builder) {
        enabled = builder.enabled;
        checker = builder.checker;
        swipeListener = builder.swipeListener;
        // The slop is read once, at construction, from the view's context.
        touchSlop = builder.config.getTouchSlop(builder.view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                // The down is never consumed, so the list still receives it and can scroll if no
                // swipe follows.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Example: with slop 24, dx -30 and dy 10 pass both tests and the checker is asked
                // about -1. A dx of 20 stays below the slop, and the move goes to the list.
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = checker.canScrollHorizontally(dx < 0 ? -1 : 1);
                }
                if (!swiping) {
                    return false;
                }
                int newDirection = dx < 0 ? -1 : 1;
                // A reversal to a direction the checker refuses leaves the event unconsumed and
                // keeps the old direction, while swiping stays on.
                if (newDirection != direction && !checker.canScrollHorizontally(newDirection)) {
                    return false;
                }
                if (newDirection != direction && swipeListener != null) {
                    swipeListener.onSwipeDirectionChanged(direction, newDirection);
                }
                direction = newDirection;
                if (swipeListener != null) {
                    swipeListener.onSwip((int) event.getX(), (int) event.getY());
                }
                return true;
            default:
                // Up, cancel and any other action end the gesture. Returning whether it was a
                // swipe means the view's own handling does not see the lift of a swipe as a tap.
                boolean consumed = swiping;
                swiping = false;
                return consumed;
        }
    }
}
