/*
 * Draws a circle in a chosen colour that fills the smaller side of the view, with an optional icon
 * centred in it; disabled views fade to 40 percent.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle with an icon in its middle, e.g. the colour and icon of an expense category.
 */
public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable image;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFCCCCCC);
    }

    /** The colour of the circle. */
    @Override
    public void setBackgroundColor(int color) {
        // Overridden so the colour goes to the circle's paint instead of a background that would
        // fill the whole rectangle.
        paint.setColor(color);
        invalidate();
    }

    /** The icon drawn in the middle of the circle. */
    public void setBackgroundImageResource(int resId) {
        image = getResources().getDrawable(resId);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the smaller side, so the circle always fits: in a 100×80 view it is
        // 40 px, centred at (50, 40).
        canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
        if (image != null) {
            // The icon's square has half the radius as its half-side, so in that 100×80 view it
            // spans (30, 20) to (70, 60).
            int half = (int) (Math.min(cx, cy) / 2);
            image.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            image.draw(canvas);
        }
    }
}
