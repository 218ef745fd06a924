/*
 * Shifts the image sideways while it is pressed and back when released; setDirection picks which
 * way.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An arrow image that moves a little in its direction while pressed.
 */
public class CanPressedTranslateXImageView extends ImageView {

    /** true: the arrow points left, false: right. */
    private boolean left = true;

    public CanPressedTranslateXImageView(Context context) {
        this(context, null);
    }

    public CanPressedTranslateXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setDirection(boolean left) {
        this.left = left;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float shift = 3 * getResources().getDisplayMetrics().density;
        // The shift is 3 dp: at density 3.0 a left arrow moves -9 px and a right one +9 px, and
        // release returns it to 0.
        setTranslationX(pressed ? (left ? -shift : shift) : 0);
    }
}
