// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): lines through
// the entries of each data set, with a circle at each entry and its value written above.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Each line grows from left to right with the x animation and from the bottom with the y one. */
    @Override
    protected void drawData(Canvas canvas) {
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        float lastIndex = (xCount() - 1) * phaseX;
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            line.setColor(set.getColor(0));
            line.setStrokeWidth(set.getLineWidth() * density);
            // The line is always straight segments here, with no cubic curve or filled area as the
            // library can draw.
            Path path = new Path();
            boolean first = true;
            for (Entry e : entries) {
                if (e.getXIndex() > lastIndex) break;
                float x = xPosition(e.getXIndex()), y = yPosition(e.getVal());
                if (first) path.moveTo(x, y); else path.lineTo(x, y);
                first = false;
            }
            canvas.drawPath(path, line);
            float r = set.getCircleSize() * density;
            // Circles are always drawn here, whereas the library draws them only while the data
            // set's circle setting is on.
            for (Entry e : entries) {
                if (e.getXIndex() > lastIndex) break;
                float x = xPosition(e.getXIndex()), y = yPosition(e.getVal());
                circle.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, r, circle);
                if (set.isDrawCircleHoleEnabled()) {
                    circle.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, r / 2, circle);
                }
                if (drawValues && set.isDrawValuesEnabled()) {
                    canvas.drawText(formatValue(e.getVal()), x, y - r - 3 * density, valuePaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlightLines(Canvas canvas, DataSet set, float x, float y) {
        LineDataSet lineSet = (LineDataSet) set;
        if (!lineSet.isDrawHighlightIndicatorsEnabled()) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineSet.getHighLightColor());
        paint.setStrokeWidth(density);
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        canvas.drawLine(content.left, y, content.right, y, paint);
    }
}
