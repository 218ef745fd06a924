/*
 * Wraps SwitchCompat so that changes the user makes reach a listener, while setSwitchState does
 * not. toggle reports at once and raises the toggled flag. onTouchEvent then reports only a change
 * made during that event without toggle, so one user action is reported once.
 */
package cn.weldato.lightning.component.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An on/off switch that tells its listener when the user toggles it; a state set from code
 * (setSwitchState) is not reported.
 */
public class SpringSwitchButton extends SwitchCompat {

    /** Told the new state each time the user toggles the switch. */
    public interface SwitchToggleListener {
        void onToggle(boolean on);
    }

    private SwitchToggleListener toggleListener;

    /**
     * Raised by toggle during a touch event, so onTouchEvent does not report the same change a
     * second time.
     */
    private boolean toggled;

    public SpringSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwitchState(boolean on) {
        // setChecked does not go through toggle, so no listener call follows.
        setChecked(on);
    }

    public void setOnToggleListener(SwitchToggleListener listener) {
        toggleListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean before = isChecked();
        // Lowered before each event, so a toggle from an earlier event cannot hide a change made
        // in this one.
        toggled = false;
        boolean handled = super.onTouchEvent(ev);
        // Catches a state change this event made without calling toggle.
        if (!toggled && isChecked() != before && toggleListener != null) {
            toggleListener.onToggle(isChecked());
        }
        return handled;
    }

    @Override
    public void toggle() {
        super.toggle();
        toggled = true;
        if (toggleListener != null) {
            toggleListener.onToggle(isChecked());
        }
    }
}
