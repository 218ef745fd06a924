/*
 * A LinearLayout that paints a touch ripple: a radial-gradient circle centred on the touch point,
 * with an animated radius. A press grows the circle to 50 dp, moving outside the view hides it,
 * and lifting the finger without having left the view grows it to at least the view's diagonal.
 * ObjectAnimator drives the "radius" property, which is set through setRadius; setRadius rebuilds
 * the shader and invalidates, and onDraw then paints the circle.
 */
package cn.weldato.lightning.view.rippleviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;

import com.nineoldandroids.animation.ObjectAnimator;

@SuppressLint("ClickableViewAccessibility")
public class RippleViewLinearLayout extends LinearLayout {

    private int rippleColor;
    private float rippleAlpha;

    private float currentRadius;
    private float maxRadius;
    private float touchX;
    private float touchY;

    private float density;

    private Paint paint;

    private RadialGradient gradient;

    private ObjectAnimator animator;

    private Rect touchBounds;

    private boolean hoverEnabled = true;

    private boolean animationCancelled;

    boolean isAnimating = false;

    private Path clipPath = new Path();

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel; for example, 50 dp at density 3.0 gives 150.5, which is
        // truncated to 150.
        return (int) ((float) dp * this.density + 0.5F);
    }

    public RippleViewLinearLayout(Context context) {
        this(context, null);
    }

    public RippleViewLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // init runs first so the defaults it sets serve as fallbacks when the layout does not
        // supply these attributes.
        init();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        rippleColor = a.getColor(0, rippleColor);
        rippleAlpha = a.getFloat(1, rippleAlpha);
        hoverEnabled = a.getBoolean(2, hoverEnabled);
        a.recycle();
    }


    public void init() {
        density = getContext().getResources().getDisplayMetrics().density;

        // A LinearLayout without a background skips onDraw, where the ripple is drawn.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(100);
        // 设置默认颜色
        setRippleColor(0xff000000, 0.2f);
    }

    public void setRippleColor(int color, float alpha) {
        this.rippleColor = color;
        this.rippleAlpha = alpha;
    }

    public void setHover(boolean enabled) {
        this.hoverEnabled = enabled;
    }


    @Override
    protected void onSizeChanged(int width, int height, int oldwidth,
                                 int oldheight) {
        super.onSizeChanged(width, height, oldwidth, oldheight);
        // The view's diagonal; for example, a 300 by 400 px view gives 500.
        maxRadius = (float) Math.sqrt(width * width + height * height);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("TouchEvent", String.valueOf(event.getActionMasked()));

        Log.d("mIsAnimating", String.valueOf(isAnimating));
        Log.d("mAnimationIsCancel", String.valueOf(animationCancelled));

        // Called first so normal click and press handling still runs even though the branches
        // below return true.
        boolean ret = super.onTouchEvent(event);

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled() && hoverEnabled) {
            // Stored in parent coordinates, so the move check adds getLeft and getTop to the
            // view-local touch point before testing it.
            touchBounds = new Rect(getLeft(), getTop(), getRight(), getBottom());
            animationCancelled = false;
            // sets the touch co-ordinates so the ripple knows where to start from
            touchX = event.getX();
            touchY = event.getY();

            // use animator to animate radius of ripple
            animator = ObjectAnimator.ofFloat(this, "radius", 0, dpToPx(50));
            animator.setDuration(400);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            isAnimating = true;
            // Returning true on the down event keeps the move and up events coming to this view.
            return true;

        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isEnabled() && hoverEnabled) {

            touchX = event.getX();
            touchY = event.getY();
            animationCancelled = !touchBounds.contains(getLeft() + (int) event.getX(), getTop() + (int) event.getY());
            // Leaving the bounds drops the ripple to radius zero and blocks the expansion on
            // release; moving back inside restores the full 50 dp at once.
            if (animationCancelled) {
                setRadius(0);
            } else {
                setRadius(dpToPx(50));
            }
            return true;

        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !animationCancelled && isEnabled()) {

            touchX = event.getX();
            touchY = event.getY();

            // end radius: the larger of the touch point's distance from the top-left corner and the view's diagonal
            float endRadius = Math.max((float) Math.sqrt(touchX * touchX + touchY * touchY),
                    maxRadius);
            // Stops the press animator so it no longer sets the radius while the release animator
            // runs.
            if (isAnimating) {
                animator.cancel();
            }

            // Grows from 50 dp to endRadius over 500 ms; for example, a 300 by 400 view touched at
            // (100, 100) gives max(141.4, 500) = 500.
            animator = ObjectAnimator.ofFloat(this, "radius", dpToPx(50), endRadius);
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new RippleEndListener(this));
            animator.start();
            return true;

        }
        return ret;
    }

    public int colorWithAlpha(int colorId, float alpha)
    {
        // Scales only the alpha channel; for example, 0xff000000 with 0.2 gives alpha round(255 ×
        // 0.2) = 51 and stays black.
        return Color.argb(Math.round(Color.alpha(colorId) * alpha), Color.red(colorId), Color.green(colorId), Color.blue(colorId));
    }

    /**
     *
     * @param n radius length
     */
    public void setRadius(float n) {
        // A radius of zero keeps the old shader, but a zero-radius circle draws nothing, so the
        // ripple disappears.
        currentRadius = n;
        if (currentRadius > 0.0f) {
            // The gradient runs from the alpha-scaled color at the touch point to the full color
            // at its edge.
            gradient = new RadialGradient(this.touchX, this.touchY, this.currentRadius, colorWithAlpha(this.rippleColor, this.rippleAlpha), this.rippleColor, Shader.TileMode.MIRROR);
            paint.setShader(gradient);
        }
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // onDraw runs before the child views are drawn, so the ripple sits beneath them.
        super.onDraw(canvas);
        if (!isInEditMode()) {

            canvas.save(Canvas.CLIP_SAVE_FLAG);
            clipPath.reset();

            clipPath.addCircle(touchX, touchY, currentRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            canvas.restore();
            canvas.drawCircle(touchX, touchY, currentRadius, paint);
        }
    }
}
