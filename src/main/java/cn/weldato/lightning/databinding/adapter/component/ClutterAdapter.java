/*
 * Sets padding on any view and the lock mode on a DrawerLayout, each under two names that forward
 * to one worker.
 */
package cn.weldato.lightning.databinding.adapter.component;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Binding adapters that set spacings and states on container views.
 */
public class ClutterAdapter {

    /** Pads the view: start and end, top and bottom (pixels; null leaves that side). */
    public void setSpacing(View view, Integer start, Integer end, Integer top, Integer bottom) {
        // setPaddingRelative takes start, top, end and bottom, so the arguments are reordered;
        // start and end follow the layout direction. Example: start 8 with the rest null keeps
        // three sides and sets start to 8.
        view.setPaddingRelative(start != null ? start : view.getPaddingStart(), top != null ? top : view.getPaddingTop(),
                end != null ? end : view.getPaddingEnd(), bottom != null ? bottom : view.getPaddingBottom());
    }

    public void bindClutter(View view, Integer start, Integer end, Integer top, Integer bottom) {
        setSpacing(view, start, end, top, bottom);
    }

    /** Whether the drawer may be opened or closed by the user: a DrawerLayout lock mode. */
    public void setClutter(DrawerLayout drawer, int lockMode) {
        drawer.setDrawerLockMode(lockMode);
    }

    public void bind(DrawerLayout drawer, int lockMode) {
        setClutter(drawer, lockMode);
    }
}
