// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): the view drawn over a highlighted entry, filled by a subclass from its layout.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public abstract class MarkerView extends RelativeLayout {

    private float offsetX;
    private float offsetY;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Fills the views for the highlighted entry. */
    public abstract void refreshContent(Entry e, int dataSetIndex);

    /** Where the marker's top left goes, relative to the entry's point. */
    public void setOffsets(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    /** Draws the marker for the entry at (x, y) of the chart's canvas. */
    public void draw(Canvas canvas, float x, float y) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.save();
        canvas.translate(x + offsetX, y + offsetY);
        draw(canvas);
        canvas.restore();
    }
}
