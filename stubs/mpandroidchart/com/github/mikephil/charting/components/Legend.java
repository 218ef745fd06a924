// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): the 2.x legend (the 1.x one, which can be switched off).
package com.github.mikephil.charting.components;

/**
 * Here it extends the 1.x Legend; MPAndroidChart's extends ComponentBase.
 */
public class Legend extends com.github.mikephil.charting.utils.Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
