/*
 * Lets callers listen for check changes with a listener that receives the SmoothCheckBox itself,
 * by wrapping that listener in the platform CompoundButton listener.
 */
package cn.ixmevan.basiclib.components.smoothcheckbox;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A check box that tells its own listener, with itself, when it is checked or unchecked.
 */
public class SmoothCheckBox extends AppCompatCheckBox {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox box, boolean isChecked);
    }

    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null removes the platform listener. Otherwise the wrapper calls back with this box
     * rather than the CompoundButton, and replaces whatever listener was set before. A caller
     * passing a literal null must cast it, since both overloads accept null.
     */
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                listener.onCheckedChanged(SmoothCheckBox.this, isChecked);
            }
        });
    }
}
