/*
 * Draws one stroked circle centred in the view; it is 3dp wide and grey until setCircleColor
 * changes it.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small ring in a given colour, e.g. the mark of a step in an approval history.
 */
public class DonateView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DonateView(Context context) {
        this(context, null);
    }

    public DonateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFCCCCCC);
    }

    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side less one stroke width. At density 2, a 40 by 30 px
        // view gives 15 minus 6 = 9 px, which keeps the stroke inside the bounds.
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
