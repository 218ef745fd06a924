/*
 * Draws a centred TextView, then a red circle on top while showBadge is set. setShowBadge
 * invalidates the view, so the dot appears or goes at the next draw.
 */
package cn.weldato.lightning.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text under its icon (the icon is the top compound drawable), with a red dot at its top right
 * corner while it shows a badge.
 */
public class VerticalIconTextView extends TextView {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBadge;

    public VerticalIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        badgePaint.setColor(Color.RED);
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
        // Forces a redraw so onDraw sees the new flag.
        invalidate();
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Text and icon draw first, so the dot lands on top of them.
        super.onDraw(canvas);
        if (showBadge) {
            // 4dp in pixels, e.g. 8px on a density-2 screen.
            float radius = 4 * getResources().getDisplayMetrics().density;
            // The centre sits one radius in from the padding's right and top edges, so the circle
            // touches both. For example, width 100, right padding 10 and radius 8 put the centre
            // at x 82.
            canvas.drawCircle(getWidth() - getPaddingRight() - radius, getPaddingTop() + radius, radius, badgePaint);
        }
    }
}
