// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): the 1.x listener of a tap on an entry.
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex);

    void onNothingSelected();
}
