/*
 * Draws the 27 index characters in equal vertical slots that span the view's height, each centred
 * horizontally and vertically in its slot.
 */
package cn.ixmevan.basiclib.components.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The index bar beside an alphabetical list: the letters A to Z and # from top to bottom.
 */
public class WaveSideBar extends View {
    private static final String INDEX = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each slot is the height split 27 ways. For example, at 540 px a slot is 20 px and the
        // first letter is centred at y 10.
        float step = (float) getHeight() / INDEX.length();
        for (int i = 0; i < INDEX.length(); i++) {
            // ascent is negative and descent positive, so subtracting their average moves the
            // baseline until the glyph box is centred on the slot's middle.
            canvas.drawText(INDEX.substring(i, i + 1), getWidth() / 2f, step * i + step / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
