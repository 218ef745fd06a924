// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): one value of a chart at an x index.
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;
    private final int xIndex;
    private Object data;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    /** As MPAndroidChart 3.x makes it: the value y at the position x. */
    public Entry(float x, float y) {
        // x is cut to an int index, so 2.7 gives 2; MPAndroidChart 3.x keeps x as a float.
        this(y, (int) x);
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

    /** Any object kept with the entry, such as the text of a marker. */
    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
