/*
 * Draws a stroked arc inside its bounds and animates it by posting itself as a Runnable. While not
 * running, the arc's length follows setPercent, up to 300 degrees. start() switches to a fixed
 * 270-degree arc and reschedules run() every 16 ms to advance the angle by 10 degrees. stop()
 * cancels the callback and resets the pull.
 */
package cn.weldato.lightning.view.recyclerviewpulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import cn.weldato.lightning.R;

/**
 * The indicator of a {@link PullRefreshLayout}: an arc that grows while the list is pulled and
 * turns while it refreshes.
 */
public class RefreshDrawable extends Drawable implements Animatable, Runnable {

    /**
     * About 60 frames a second, so one full turn of 36 steps takes about 0.58 s.
     */
    private static final long FRAME_MILLIS = 16;

    protected final PullRefreshLayout layout;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;
    private float angle;
    private boolean running;

    public RefreshDrawable(Context context, PullRefreshLayout layout) {
        this.layout = layout;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        // This is the default colour; subclasses replace it through setColor.
        paint.setColor(context.getResources().getColor(R.color.baseColor));
    }

    protected void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /** How far the list is pulled, 1 at the refresh threshold. */
    public void setPercent(float percent) {
        // Values above 1 are capped, so a long pull still draws at most 300 degrees.
        this.percent = Math.min(1f, percent);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        // Inset by the stroke width, so the stroke, which is centred on the oval's edge, is not
        // clipped at the bounds.
        float inset = paint.getStrokeWidth();
        bounds.set(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        // Example: a percent of 0.5 gives a 150-degree arc; while running, the arc is always 270
        // degrees.
        float sweep = running ? 270 : 300 * percent;
        // Canvas puts 0 degrees at 3 o'clock, so angle - 90 starts the arc at 12 o'clock when
        // angle is 0.
        canvas.drawArc(bounds, angle - 90, sweep, false, paint);
    }

    @Override
    public void start() {
        // Guards against starting a second callback chain while one is already running.
        if (!running) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
        }
    }

    @Override
    public void stop() {
        running = false;
        // percent is cleared so that the next pull starts from an empty arc.
        percent = 0;
        unscheduleSelf(this);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (running) {
            // The modulo keeps the angle in [0, 360).
            angle = (angle + 10) % 360;
            invalidateSelf();
            // The next frame is scheduled only while running, so after stop() the chain ends.
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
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
