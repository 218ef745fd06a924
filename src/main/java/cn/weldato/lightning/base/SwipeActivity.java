/*
 * Adds swipe-to-close to an activity. After creation it wraps the window's content view in a
 * SwipeLayout, which treats a touch starting in a thin strip at the left edge as a drag and shifts
 * the content sideways with the finger. On release the content either slides back to 0 or slides
 * off to the right, depending on release velocity and position. Only the slide-out animation gets
 * a SwipeFinishListener. finish() goes through that same slide-out unless exitAllowed is set, so
 * closes made in code animate too.
 */
package cn.weldato.lightning.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.ObjectAnimator;

public class SwipeActivity extends BaseActivity {

    private SwipeLayout swipeLayout;

    // 动画开始后是否允许退出
    boolean exitAllowed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here but attached only in onPostCreate, after the subclass's onCreate has set
        // the content view that gets wrapped.
        this.swipeLayout = new SwipeLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.swipeLayout.attachToActivity(this);
    }
    
    /**
     * Gives the default display's full width in pixels. The layout uses it as the slide-out target
     * and for its halfway and speed thresholds.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    
    @Override
    public void finish() {
        // super.finish runs only when exitAllowed is true. Otherwise a close request plays the
        // slide-out at the standard duration, since no fling velocity is involved.
        if(exitAllowed)
            super.finish();
        else 
            swipeLayout.animateOut(false);
    }

    /**
     * FrameLayout whose only child is the activity's content view; it moves that child's x to
     * follow an edge swipe.
     */
    class SwipeLayout extends FrameLayout {

        View contentView;
        Activity activity;

        ObjectAnimator animator;

        /**
         * Set when a down lands in the edge strip and cleared on up or cancel; while it is false,
         * onTouchEvent does nothing beyond the base class.
         */
        boolean isSwiping = false; 

        int edgeSizeDp = 20;   
        /**
         * The 40 here is overwritten in attachToActivity with edgeSizeDp scaled by density, e.g.
         * 20 dp at density 3 gives 60 px.
         */
        int edgeSize = 40; 
        /**
         * Replaced by the real display width in attachToActivity.
         */
        int screenWidth = 1080;

        VelocityTracker velocityTracker;

        float downX;
        float downY;
        /**
         * Last x handled by ACTION_MOVE, so each move shifts the content by the change since the
         * previous event, not since the down.
         */
        float prevX;
        float moveX;
        float moveY;
        
        private int animDuration = 200; // 动画时间

        public SwipeLayout(Context context) {
            super(context);
        }

        public SwipeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public void attachToActivity(Activity activity) {

            this.activity = activity;
            this.screenWidth = getScreenWidth(activity);
            
            // Being clickable makes the base View.onTouchEvent return true for the down, so this
            // layout keeps receiving the move and up events of an intercepted swipe.
            this.setClickable(true);
            //insert ourself in the hierchy
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // The decor's first child holds the whole content. It is moved inside this layout,
            // which takes over its old layout params, so the tree looks the same apart from one
            // extra wrapper.
            contentView = decor.getChildAt(0);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            ViewGroup.LayoutParams childParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            decor.removeView(contentView);
            this.addView(contentView, childParams);

            decor.addView(this, layoutParams);

            edgeSize = (int) (edgeSizeDp * activity.getResources().getDisplayMetrics().density);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Only a down inside the edge strip is intercepted, with a fresh VelocityTracker.
            // Returning true routes that down and the rest of the gesture to onTouchEvent, while
            // all other events reach the children as usual.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() < edgeSize) {
                isSwiping = true;
                velocityTracker = VelocityTracker.obtain();
            } else {
                return super.onInterceptTouchEvent(ev);
            }

            return true;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (isSwiping) {
                velocityTracker.addMovement(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        moveX = downX;
                        moveY = downY;
                        prevX = downX;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX();
                        moveY = event.getY();

                        float dx = moveX - prevX;

                        // Follows the finger but never lets the content go left of 0, e.g. at x 10
                        // with dx -30 it is pinned to 0 rather than -20.
                        if (com.nineoldandroids.view.ViewHelper.getX(contentView) + dx < 0)
                            com.nineoldandroids.view.ViewHelper.setX(contentView, 0.0F);
                        else{
                            com.nineoldandroids.view.ViewHelper.setX(contentView, com.nineoldandroids.view.ViewHelper.getX(contentView) + dx);
                        }
                        prevX = moveX;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        velocityTracker.computeCurrentVelocity(10000);
                        // Velocity in pixels per second, capped at 20000.
                        velocityTracker.computeCurrentVelocity(1000,
                                20000.0f);

                        isSwiping = false;
                        // 触发快速关闭功能
                        int or_speed = screenWidth / 200 * 1000;

                        // The fling threshold uses integer math: for width 1080, 1080 / 200 = 5,
                        // times 1000 gives 5000 px/s. A slower release settles by position,
                        // sliding out past half the width and back otherwise.
                        if(Math.abs(velocityTracker.getXVelocity())>or_speed)
                            handleFling(velocityTracker.getXVelocity());
                        else{
                            if(com.nineoldandroids.view.ViewHelper.getX(contentView)> screenWidth / 2)
                                animateOut(false);
                            else
                                animateBack(false);
                        }
                        // Recycled on every up or cancel; the next edge down obtains a new
                        // tracker.
                        velocityTracker.recycle();
                        break;
                }
            }
            return super.onTouchEvent(event);
        }


        private void cancelAnimation() {
            if (animator != null) {
            	// Listeners are removed before cancel, so a SwipeFinishListener from an earlier
            	// slide-out gets no callback when that animation is replaced.
            	animator.removeAllListeners();
            	animator.cancel();
            }
        }

        private void animateBack(boolean velocity) {
            cancelAnimation();
            animator = ObjectAnimator.ofFloat(contentView, "x", com.nineoldandroids.view.ViewHelper.getX(contentView), 0);
            // With velocity, the duration scales with the distance back to 0, e.g. x 540 on width
            // 1080 gives 100 ms instead of 200.
            if(velocity)
                animator.setDuration((long) (animDuration * com.nineoldandroids.view.ViewHelper.getX(contentView) / screenWidth));
            else
                animator.setDuration(animDuration);
            animator.start();
        }

        private void animateOut(boolean velocity) {
            cancelAnimation();
            animator = ObjectAnimator.ofFloat(contentView, "x", com.nineoldandroids.view.ViewHelper.getX(contentView), screenWidth);
            // With velocity, the duration scales with the distance left, e.g. from x 300 on width
            // 1080 it is 200 * 780 / 1080, about 144 ms.
            if(velocity)
                animator.setDuration((long) (animDuration * (screenWidth - com.nineoldandroids.view.ViewHelper.getX(contentView)) / screenWidth));
            else
                animator.setDuration(animDuration);
            // 动画结束后真正关闭Activity
            animator.addListener(new SwipeFinishListener(this));

            animator.start();
        }

        private void handleFling(float xVelocity) {
            // Projects where the content would be after animDuration ms at the fling speed. A
            // rightward fling slides back only if the content is left of halfway and the
            // projection stays on screen, e.g. x 300 at 6000 px/s projects to 1500, past 1080, so
            // it slides out.
            if (xVelocity > 0) {
                if (com.nineoldandroids.view.ViewHelper.getX(contentView) < screenWidth / 2 && animDuration * xVelocity / 1000 + com.nineoldandroids.view.ViewHelper.getX(contentView) < screenWidth)
                    animateBack(false);
                else
                    animateOut(true);
            } else {
                // A leftward fling slides out only if the content is past halfway and would still
                // be past halfway after the projection; otherwise it returns with a
                // distance-scaled duration.
                if (com.nineoldandroids.view.ViewHelper.getX(contentView) > screenWidth / 2 && animDuration * xVelocity / 1000 + com.nineoldandroids.view.ViewHelper.getX(contentView) > screenWidth / 2)
                    animateOut(false);
                else
                    animateBack(true);
            }
        }
    }

}
