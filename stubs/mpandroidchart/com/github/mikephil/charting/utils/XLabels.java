// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): where the 1.x x labels go.
package com.github.mikephil.charting.utils;

public class XLabels {

    public enum XLabelPosition {
        TOP, BOTTOM
    }

    private XLabels() {
    }
}
