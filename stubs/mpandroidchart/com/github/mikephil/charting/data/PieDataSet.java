// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): the slices of a pie.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet {

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }
}
