package cn.weldato.lightning.databinding.adapter.component;

import android.view.View;

/**
 * Binding adapters that set counts and spacings on container views.
 */
public class ClutterAdapter {

    /** Pads the view: start and end, top and bottom (pixels; null leaves that side). */
    public void setSpacing(View view, Integer start, Integer end, Integer top, Integer bottom) {
        view.setPaddingRelative(start != null ? start : view.getPaddingStart(), top != null ? top : view.getPaddingTop(),
                end != null ? end : view.getPaddingEnd(), bottom != null ? bottom : view.getPaddingBottom());
    }
}
