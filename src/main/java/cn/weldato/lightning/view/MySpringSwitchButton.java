/*
 * Draws a pill-shaped track with a white knob from the single on flag. A tap goes through onClick,
 * flips the flag, redraws and reports the new value, while setSwitchState changes it quietly from
 * code.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.weldato.lightning.R;

/**
 * An on/off switch: a tap flips it and tells the {@link OnToggleListener}.
 */
public class MySpringSwitchButton extends View implements View.OnClickListener {

    public interface OnToggleListener {
        void onToggle(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int onColor;
    private boolean on = false;
    private OnToggleListener listener;

    public MySpringSwitchButton(Context context) {
        this(context, null);
    }

    public MySpringSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = getResources().getColor(R.color.baseColor);
        setOnClickListener(this);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.listener = listener;
    }

    /** Sets the state without telling the listener. */
    public void setSwitchState(boolean on) {
        this.on = on;
        invalidate();
    }

    public boolean getSwitchState() {
        return on;
    }

    public boolean isSwitchOn() {
        return on;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled view gets no clicks, so the fading is the only visible sign of it.
        setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before the listener runs, so on is already the new state it
        // receives.
        setSwitchState(!on);
        if (listener != null) {
            listener.onToggle(on);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 52 x 32 dp but takes any exact or tighter size the parent imposes.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(on ? onColor : 0xFFDDDDDD);
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The track ends are half circles of radius h/2, and the knob sits at one end, 2 dp
        // smaller. For example, 64 px high at density 2 gives a 28 px knob centred 32 px from an
        // edge.
        float radius = h / 2 - 2 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(on ? getWidth() - h / 2 : h / 2, h / 2, radius, paint);
    }
}
