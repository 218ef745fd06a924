// Stand-in for the app's own pie chart, kept in MPAndroidChart's package (not served): a pie that can
// tell how far to turn it to bring a slice to a given place.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class MyPieChart extends MyPieChartBase {

    public MyPieChart(Context context) {
        super(context);
    }

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The turn, in degrees clockwise, that brings the middle of the slice at xIndex to three
     * o'clock (add 90 to bring it to the bottom); 0 when there is no such slice.
     */
    public float getRotateAngleByIndex(int xIndex) {
        if (isEmpty()) return 0f;
        List<Entry> entries = getData().getDataSetByIndex(0).getEntries();
        float[][] angles = sliceAngles();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getXIndex() == xIndex) {
                return -(getRotationAngle() + angles[i][0] + angles[i][1] / 2) % 360;
            }
        }
        return 0f;
    }
}
