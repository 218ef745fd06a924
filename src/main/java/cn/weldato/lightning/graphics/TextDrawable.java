/*
 * Drawable that paints a rounded rectangle in a single colour across its bounds and centres a
 * short, bold, white text inside it. The corner radius and the text size both follow the shorter
 * side, so the badge scales to whatever bounds it is given. Alpha applies to both paints, while a
 * colour filter applies only to the background.
 */
package cn.weldato.lightning.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A file-type badge: a rounded square in a colour with a short word (such as "PDF") in white in
 * its middle; it takes the size it is given.
 */
public class TextDrawable extends Drawable {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    public TextDrawable(int color, String text) {
        this.text = text;
        backgroundPaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is an eighth of the shorter side; bounds of 48 x 40 give a radius of 5.
        float radius = Math.min(bounds.width(), bounds.height()) / 8f;
        canvas.drawRoundRect(new RectF(bounds), radius, radius, backgroundPaint);
        // The text size is a third of the shorter side and is recomputed on every draw, so 40
        // gives about 13.3 px.
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 3f);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyphs sit centred on the bounds' middle.
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the background takes the filter; the text stays white.
        backgroundPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, because the rounded corners leave the corners of the
        // bounds unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
