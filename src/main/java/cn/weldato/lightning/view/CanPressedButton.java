/*
 * A TextView that acts as a button: it dims while pressed, and setTouchable(false) makes it drop
 * touches and clicks until set back.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text button that dims while pressed and can be made to ignore touches (e.g. while an SMS code
 * counts down).
 */
public class CanPressedButton extends TextView {

    private boolean touchable = true;

    public CanPressedButton(Context context) {
        this(context, null);
    }

    public CanPressedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A TextView is not clickable by default; without this, touches would not press or click
        // it.
        setClickable(true);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not touchable the event is not consumed and never reaches the press and click
        // handling.
        return touchable && super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Also blocks clicks made in code, so the click listener never runs while untouchable.
        return touchable && super.performClick();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.6f : 1f);
    }
}
