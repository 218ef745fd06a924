/*
 * A TextView set up in its constructor as a one-line marquee; setTitle only sets the text.
 */
package cn.weldato.lightning.view.title.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title in the middle of a {@link cn.weldato.lightning.view.TitleView}: one line that scrolls
 * when it is too long.
 */
public class TitleTextController extends TextView {

    public TitleTextController(Context context) {
        this(context, null);
    }

    public TitleTextController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without end.
        setMarqueeRepeatLimit(-1);
        // A marquee only scrolls while its TextView is selected, so selecting it here starts the
        // scroll without needing focus.
        setSelected(true);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
