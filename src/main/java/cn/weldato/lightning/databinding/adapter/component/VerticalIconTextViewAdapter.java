/*
 * Forwards bound text, badge and flag values to VerticalIconTextView, turning null booleans into
 * false.
 */
package cn.weldato.lightning.databinding.adapter.component;

import cn.weldato.lightning.component.view.VerticalIconTextView;

/**
 * Binding adapters on VerticalIconTextView: its text, badge and flag.
 */
public class VerticalIconTextViewAdapter {

    public void setText(VerticalIconTextView view, String text) {
        view.setText(text);
    }

    /** Shows the badge dot or not (null: not). */
    public void setShowBadge(VerticalIconTextView view, Boolean show) {
        // null and false both hide the badge; the null test keeps a null Boolean from being
        // unboxed and throwing.
        view.setShowBadge(show != null && show);
    }

    /** Flagged (as the primary one) or not: the view is activated, which its drawables may show. */
    public void setFlag(VerticalIconTextView view, Boolean flag) {
        view.setActivated(flag != null && flag);
    }
}
