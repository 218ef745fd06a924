// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): the slices of a pie with their labels.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, Collections.singletonList(dataSet));
    }

    public PieData(PieDataSet dataSet) {
        this(blankLabels(dataSet), dataSet);
    }
}
