/*
 * Subclasses the MPAndroidChart LineChart only to give the layout its own class; both constructors
 * pass straight through.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/** The line chart of the company spending trend (TrendFragment), placed in its layout. */
public class MyLineChartView extends LineChart {

    public MyLineChartView(Context context) {
        super(context);
    }

    public MyLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
