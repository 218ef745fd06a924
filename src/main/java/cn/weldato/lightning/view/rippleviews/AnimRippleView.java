/*
 * Draws a filled circle in baseColor, centred in the view, whose radius and opacity are set from
 * outside through setRippleState. startRipple restarts a RippleAnimation on the view, with a
 * RippleAnimationListener attached.
 */
package cn.weldato.lightning.view.rippleviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseActivity;

public class AnimRippleView extends View {

    /**
     * Both start at zero, so nothing is visible until setRippleState supplies a radius and an
     * alpha.
     */
    private float radius = 0;
    private int alpha = 0;
    int maxAlpha = 100;
    float centerX = 0;

    private Paint paint;

    private Animation rippleAnimation;

    public AnimRippleView(Context context) {
        super(context);
        init();
    }

    public AnimRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimRippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.baseColor));
        WindowManager wm = BaseActivity.getCurrentActivity().getWindowManager();
        centerX = wm.getDefaultDisplay().getWidth() / 2;

    }

    public void startRipple() {
        // Clearing first lets a new call restart the ripple from the beginning even while one is
        // still running.
        clearAnimation();

        // The animation is built once and then reused, so every start waits 300 ms and then runs
        // for 700 ms.
        if (rippleAnimation == null) {
            rippleAnimation = new RippleAnimation(this);
            rippleAnimation.setAnimationListener(new RippleAnimationListener(this));
            rippleAnimation.setStartOffset(300);
            rippleAnimation.setDuration(700);
        }

        startAnimation(rippleAnimation);

    }

    public void setRippleState(float radius, int alpha) {
        this.radius = radius;
        this.alpha = alpha;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Set on each draw so the latest alpha replaces the base color's own alpha; the circle is
        // painted before super.draw, so the view's own content is drawn over it.
        paint.setAlpha(alpha);
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius, paint);
        super.draw(canvas);
    }
}
