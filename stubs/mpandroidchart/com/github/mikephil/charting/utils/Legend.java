// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): the 1.x legend: the shape drawn beside each data set's label.
package com.github.mikephil.charting.utils;

public class Legend {

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
