/*
 * Draws a translucent circle over the children from each press. A down event starts a 300 ms
 * animation of the radius, every frame invalidates the view, and dispatchDraw paints the circle
 * after the children so it sits on top of them.
 */
package cn.ixmevan.basiclib.components.rippleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A container that shows a touch: a circle of its ripple colour grows from where it is pressed
 * until it covers the view, then fades.
 */
public class RippleView extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX;
    private float touchY;
    private float radius;
    private ValueAnimator animator;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // The default colour is ARGB: alpha 0x22 (34 of 255, about 13 %) over black.
        setRippleColor(0x22000000);
    }

    public void setRippleColor(int color) {
        paint.setColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isEnabled()) {
            touchX = event.getX();
            touchY = event.getY();
            // A new press cancels the running ripple, so only one circle is drawn at a time,
            // starting again from the new point.
            if (animator != null) {
                animator.cancel();
            }
            // The end radius is the view's diagonal, the greatest distance between any two of its
            // points, so the circle covers the view from any touch point. For example, at 300 by
            // 400 px it grows to 500.
            animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // On the last frame the radius drops to 0, so the circle vanishes instead of
                    // staying at full size.
                    radius = animation.getAnimatedFraction() < 1 ? (float) animation.getAnimatedValue() : 0;
                    invalidate();
                }
            });
            animator.start();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > 0) {
            canvas.drawCircle(touchX, touchY, radius, paint);
        }
    }
}
