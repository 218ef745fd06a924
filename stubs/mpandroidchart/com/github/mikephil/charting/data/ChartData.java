// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): the x labels of a chart and its data sets.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T extends DataSet> {

    private final List<String> xVals;
    private final List<T> dataSets;

    protected ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    /** As MPAndroidChart 3.x has no x labels: a blank one for each entry of a set. */
    protected static List<String> blankLabels(DataSet set) {
        return java.util.Collections.nCopies(set.getEntries().size(), "");
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : dataSets) n += set.getEntries().size();
        return n;
    }

    public void setDrawValues(boolean drawValues) {
        for (T set : dataSets) set.setDrawValues(drawValues);
    }
}
