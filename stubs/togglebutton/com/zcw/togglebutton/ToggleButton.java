// Stand-in for the app's modified zcw ToggleButton (not served): a switch drawn as a rounded track
// with a knob; a click toggles it and reports the new state.
package com.zcw.togglebutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private static final int ON_COLOR = Color.parseColor("#4EBB7F");
    private static final int OFF_COLOR = Color.parseColor("#DADADA");

    /** The state; public as the app's copy has it. */
    public boolean toggleOn;

    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** Knob position, 0 (off, left) to 1 (on, right). */
    private float position;
    private ValueAnimator animator;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    /** A click toggles before any click listener runs, so such a listener sees the new state. */
    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    /** Switches to the other state and tells the listener. */
    public void toggle() {
        if (toggleOn) {
            toggleOff();
        } else {
            toggleOn();
        }
    }

    /** Switches on and tells the listener. */
    public void toggleOn() {
        setToggleOn();
        if (listener != null) listener.onToggle(true);
    }

    /** Switches off and tells the listener. */
    public void toggleOff() {
        setToggleOff();
        if (listener != null) listener.onToggle(false);
    }

    /** Shows the switch on, sliding the knob, without telling the listener. */
    public void setToggleOn() {
        setToggleOn(true);
    }

    public void setToggleOn(boolean animate) {
        toggleOn = true;
        moveKnob(1f, animate);
    }

    /** Shows the switch off, sliding the knob, without telling the listener. */
    public void setToggleOff() {
        setToggleOff(true);
    }

    public void setToggleOff(boolean animate) {
        toggleOn = false;
        moveKnob(0f, animate);
    }

    private void moveKnob(float target, boolean animate) {
        if (animator != null) animator.cancel();
        if (!animate) {
            position = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(position, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(blend(OFF_COLOR, ON_COLOR, position));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        float inset = h / 15;
        canvas.drawCircle(r + (w - 2 * r) * position, r, r - inset, paint);
    }

    private static int blend(int from, int to, float f) {
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
