/*
 * Sets up a TextView at construction as a one-line marquee that scrolls without end.
 */
package cn.weldato.lightning.component.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls sideways by itself when it is longer than the view (a title in a
 * bar).
 */
public class ScrollableTextView extends TextView {

    public ScrollableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        // A marquee runs only while the view is selected, so the view selects itself here instead
        // of waiting for focus.
        setSelected(true);
    }
}
