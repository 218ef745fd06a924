/*
 * A LineChart from the MPAndroidChart library with nothing added, giving layouts one chart type of
 * the app's own.
 */
package cn.weldato.lightning.component.view.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/** The app's line chart (of the reimbursement trend). */
public class MyLineChart extends LineChart {

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
