/*
 * Draws a thin grey stroke along the top of the view that dips into a half circle in the middle.
 */
package cn.weldato.lightning.component.view.tabcenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The top edge of the home page's tab bar: a line across, bent round a circle in the middle where
 * the centre button sits.
 */
public class HomeTabLineCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HomeTabLineCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        // One dp wide, in pixels.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line sits one stroke width below the top so that the whole stroke stays inside the
        // view.
        float y = paint.getStrokeWidth();
        // Leaves one stroke width at the top and one at the bottom. For example, height 40 with
        // stroke 2 gives radius 36, so the arc's lowest point is at y 38.
        float radius = getHeight() - 2 * y;
        float centre = getWidth() / 2f;
        // The two straight pieces stop where the circle begins, leaving a gap two radii wide at
        // the centre.
        canvas.drawLine(0, y, centre - radius, y, paint);
        canvas.drawLine(centre + radius, y, getWidth(), y, paint);
        // Sweeping 180 degrees clockwise from 0 draws the lower half, so the bend dips down into
        // the view.
        canvas.drawArc(centre - radius, y - radius, centre + radius, y + radius, 0, 180, false, paint);
    }
}
