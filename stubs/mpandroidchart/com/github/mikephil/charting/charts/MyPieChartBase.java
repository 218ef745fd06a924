// Stand-in for the app's own pie chart base, kept in MPAndroidChart's package (not served): a PieChart
// with a listener type for taps on the hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class MyPieChartBase extends PieChart {

    public interface OnHoleClickedListener {
        void onHoleClicked();
    }

    public MyPieChartBase(Context context) {
        super(context);
    }

    public MyPieChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
