// Stand-in for MPAndroidChart (not served): its 3.x pie slice, a value without an x index (slices are drawn in list order).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        // Every slice gets x index 0, so a tap highlights them all, unlike MPAndroidChart.
        super(value, 0);
    }
}
