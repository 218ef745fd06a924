// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): what every
// chart has: its data, texts, legend, highlight, listeners, marker and animations.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<? extends DataSet>> extends View {

    protected T data;
    /** Share of the x animation done, 0 to 1. */
    protected float phaseX = 1f;
    /** Share of the y animation done, 0 to 1. */
    protected float phaseY = 1f;
    protected Highlight[] highlighted;
    protected final Legend legend = new Legend();
    protected MarkerView markerView;
    protected boolean touchEnabled = true;
    protected boolean highlightEnabled = true;
    protected boolean drawValues = true;
    protected String unit = "";
    protected boolean drawUnitsInChart;
    /** Extra space round the chart, in pixels. */
    protected final RectF extraOffsets = new RectF();
    protected final float density;
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String description = "Description";
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private boolean drawLegend = true;
    private com.github.mikephil.charting.interfaces.OnChartValueSelectedListener listenerV1;
    private com.github.mikephil.charting.listener.OnChartValueSelectedListener listenerV2;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        valuePaint.setTextSize(9 * density);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
        textPaint.setColor(Color.GRAY);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** A second line under the no-data text. */
    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    /** 1.x: whether the legend is drawn. */
    public void setDrawLegend(boolean drawLegend) {
        this.drawLegend = drawLegend;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Whether a tap highlights an entry. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    /** 1.x: whether the values are written at the entries. */
    public void setDrawYValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setValueTextColor(int color) {
        valuePaint.setColor(color);
    }

    /** Text written after each value when setDrawUnitsInChart is on. */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDrawUnitsInChart(boolean draw) {
        drawUnitsInChart = draw;
    }

    /** Extra space round the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets.set(left * density, top * density, right * density, bottom * density);
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setOnChartValueSelectedListener(com.github.mikephil.charting.interfaces.OnChartValueSelectedListener listener) {
        listenerV1 = listener;
    }

    public void setOnChartValueSelectedListener(com.github.mikephil.charting.listener.OnChartValueSelectedListener listener) {
        listenerV2 = listener;
    }

    /** Highlights the entries (null or empty: none) without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void highlightValue(int xIndex, int dataSetIndex) {
        highlightValues(xIndex < 0 ? null : new Highlight[]{new Highlight(xIndex, dataSetIndex)});
    }

    /** A tap chose this entry, or nothing (null): highlights it and tells the listener. */
    protected void selectByTouch(Highlight h) {
        // A tap on the entry already highlighted highlights it again here and tells the listener
        // again; the library clears the highlight instead.
        DataSet set = h == null || data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        Entry e = set == null ? null : set.getEntryForXIndex(h.getXIndex());
        if (e == null || !set.isHighlightEnabled()) {
            highlightValues(null);
            if (listenerV1 != null) listenerV1.onNothingSelected();
            if (listenerV2 != null) listenerV2.onNothingSelected();
            return;
        }
        highlightValues(new Highlight[]{h});
        if (listenerV1 != null) listenerV1.onValueSelected(e, h.getDataSetIndex());
        if (listenerV2 != null) listenerV2.onValueSelected(e, h.getDataSetIndex(), h);
    }

    public void animateX(int durationMillis) {
        animatorX = animate(animatorX, durationMillis, null, true);
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animatorY = animate(animatorY, durationMillis, Easing.getEasingFunction(easing), false);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animateX(durationMillisX);
        animateY(durationMillisY);
    }

    private ValueAnimator animate(ValueAnimator old, int duration, TimeInterpolator easing, final boolean x) {
        if (old != null) old.cancel();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        if (easing != null) animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) phaseX = (Float) animation.getAnimatedValue(); else phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (x) phaseX = 0f; else phaseY = 0f;
        animator.start();
        return animator;
    }

    /** The value as the chart writes it: two decimals at most, and the unit if asked. */
    protected String formatValue(float value) {
        String text = Math.abs(value - Math.round(value)) < 0.005f ? String.valueOf(Math.round(value))
                : String.format(java.util.Locale.US, "%.2f", value);
        return drawUnitsInChart ? text + unit : text;
    }

    protected boolean isEmpty() {
        return data == null || data.getEntryCount() == 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            Paint paint = new Paint(textPaint);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            if (!TextUtils.isEmpty(noDataTextDescription)) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + paint.getTextSize() * 1.5f, paint);
            }
            return;
        }
        drawChart(canvas);
        if (drawLegend && legend.isEnabled()) drawLegend(canvas);
        if (!TextUtils.isEmpty(description)) {
            Paint paint = new Paint(textPaint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 10 * density, getHeight() - 10 * density, paint);
        }
    }

    protected abstract void drawChart(Canvas canvas);

    /** One line at the bottom left: each data set's form in its colour, then its label. */
    private void drawLegend(Canvas canvas) {
        // The legend is always one line at the bottom left and no room is kept for it, while the
        // library places it by the legend's settings and shrinks the chart to fit it.
        float size = 8 * density, x = 10 * density, y = getHeight() - 10 * density;
        Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
        form.setStrokeWidth(2 * density);
        for (DataSet set : data.getDataSets()) {
            if (TextUtils.isEmpty(set.getLabel())) continue;
            form.setColor(set.getColor(0));
            switch (legend.getForm()) {
                case LINE:
                    canvas.drawLine(x, y - size / 2, x + size, y - size / 2, form);
                    break;
                case CIRCLE:
                    canvas.drawCircle(x + size / 2, y - size / 2, size / 2, form);
                    break;
                default:
                    canvas.drawRect(x, y - size, x + size, y, form);
            }
            x += size + 4 * density;
            canvas.drawText(set.getLabel(), x, y, textPaint);
            x += textPaint.measureText(set.getLabel()) + 10 * density;
        }
    }
}
