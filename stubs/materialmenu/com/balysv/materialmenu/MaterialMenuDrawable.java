// Stand-in for material-menu's drawable (not served): three bars (burger) that turn into a back
// arrow, at once or animated.
package com.balysv.materialmenu;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {

    public enum IconState {
        /**
         * Only the burger and the arrow exist in this stub; the library's IconState also has X and
         * CHECK, drawn as a cross and a tick.
         */
        BURGER, ARROW
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0 draws the burger, 1 the arrow, values between a mix of the two. */
    private float transformation;
    private ValueAnimator animator;

    public MaterialMenuDrawable(int color, float strokeWidth) {
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setIconState(IconState state) {
        if (animator != null) animator.cancel();
        transformation = state == IconState.ARROW ? 1f : 0f;
        invalidateSelf();
    }

    public void animateIconState(IconState state) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(transformation, state == IconState.ARROW ? 1f : 0f).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                transformation = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height()) * 0.6f;
        float cx = b.exactCenterX(), cy = b.exactCenterY();
        float half = size / 2, gap = size / 3, t = transformation;
        // middle bar: full width in both shapes
        canvas.drawLine(cx - half, cy, cx + half, cy, paint);
        // outer bars: their right ends move to the arrow's point on the left and shorten
        for (int sign = -1; sign <= 1; sign += 2) {
            float startX = cx - half, startY = cy + sign * gap;
            float endX = cx + half, endY = cy + sign * gap;
            float arrowStartX = cx - half, arrowStartY = cy;
            float arrowEndX = cx - half + size * 0.45f, arrowEndY = cy + sign * size * 0.45f;
            canvas.drawLine(startX + (arrowStartX - startX) * t, startY + (arrowStartY - startY) * t,
                    endX + (arrowEndX - endX) * t, endY + (arrowEndY - endY) * t, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
