/*
 * Draws a rounded bar with the background in progressColor and a white rounded fill inside it,
 * whose length follows progress. Both setters call invalidate so the next draw uses the new value.
 */
package cn.weldato.lightning.view.imgloadbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.weldato.lightning.utils.ResUtils;

public class LoadProgressBarView extends View {
    private Paint bgPaint;
    private Paint fillPaint;
    private RectF bgRect;
    private RectF progressRect;
    private int progressColor = 0;
    /**
     * Progress is a fraction of the width, where 1 means full.
     */
    private float progress = 0f;
    private Context context;

    public LoadProgressBarView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public LoadProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public LoadProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);

        bgRect = new RectF();
        progressRect = new RectF();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The unit is a quarter of 15dp. The bar is four units tall, and the fill runs from one
        // unit to three units high, which leaves a one-unit border above and below it.
        float padding = ResUtils.dpToPx(15) / 4;

        bgRect.left = 0;
        bgRect.top = 0;
        bgRect.right = getMeasuredWidth();
        bgRect.bottom = padding*4;

        progressRect.left = padding;
        progressRect.top = padding;
        // The fill's right edge is the width less one unit, scaled by progress. For example, a
        // width of 400, a unit of 10 and progress 0.5 give 195.
        progressRect.right = (bgRect.right - padding)*progress;
        progressRect.bottom = padding*3;

        // The colour is set at draw time, so setProgressColor takes effect whenever it is called.
        bgPaint.setColor(progressColor);

        canvas.drawRoundRect(bgRect, ResUtils.dpToPx(8), ResUtils.dpToPx(8), bgPaint);
        canvas.drawRoundRect(progressRect, ResUtils.dpToPx(4), ResUtils.dpToPx(4), fillPaint);
    }
}
