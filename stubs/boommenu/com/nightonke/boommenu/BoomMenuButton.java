// Stand-in for BoomMenu 2.x (no registry serves it): the floating button that would open a circle
// of buttons. The program only finds it; nothing adds buttons to it, so it is a plain frame.
package com.nightonke.boommenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BoomMenuButton extends FrameLayout {

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
