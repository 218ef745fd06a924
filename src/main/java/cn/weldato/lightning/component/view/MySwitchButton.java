/*
 * A SwitchCompat with no added behaviour, giving layouts one switch type of the app's own. It has
 * only the XML constructor.
 */
package cn.weldato.lightning.component.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/** The app's on/off switch. */
public class MySwitchButton extends SwitchCompat {

    public MySwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
