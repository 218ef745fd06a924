package cn.weldato.lightning.component.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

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

    public SpringSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwitchState(boolean on) {
        setChecked(on);
    }

    public void setOnToggleListener(SwitchToggleListener listener) {
        toggleListener = listener;
    }

    @Override
    public void toggle() {
        super.toggle();
        if (toggleListener != null) {
            toggleListener.onToggle(isChecked());
        }
    }
}
