// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): the lines of a line chart with the x labels.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public LineData(List<String> xVals, LineDataSet dataSet) {
        super(xVals, Collections.singletonList(dataSet));
    }

    public LineData(LineDataSet dataSet) {
        this(blankLabels(dataSet), dataSet);
    }
}
