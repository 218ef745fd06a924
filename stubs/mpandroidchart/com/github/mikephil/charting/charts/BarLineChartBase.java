// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): a chart with
// x and y axes, grid and border; a tap or drag highlights the nearest x index, pinching zooms along x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.XLabels;

import java.util.EnumSet;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet>> extends Chart<T> {

    public enum BorderPosition {
        LEFT, RIGHT, TOP, BOTTOM
    }

    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected boolean highlightIndicatorEnabled = true;
    private final EnumSet<BorderPosition> borders = EnumSet.of(BorderPosition.BOTTOM, BorderPosition.LEFT);
    private boolean drawBorder = true;
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean onlyVerticalGrid;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    /** Zoom along x (1: all x labels fit) and the first x index shown. */
    private float scaleX = 1f;
    private float startX;
    private final ScaleGestureDetector scaleDetector;
    private float lastTouchX;
    protected final RectF content = new RectF();
    protected float yMin, yMax;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinching changes only the x zoom here, kept between 1 and 20; the library's
                // pinch zooms along y as well.
                float factor = pinchZoom ? detector.getScaleFactor() : detector.getCurrentSpanX() / Math.max(detector.getPreviousSpanX(), 1f);
                scaleX = Math.max(1f, Math.min(scaleX * factor, 20f));
                clampStart();
                invalidate();
                return true;
            }
        });
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** 1.x: whether the y range starts at zero (else at the smallest value). */
    public void setStartAtZero(boolean startAtZero) {
        axisLeft.setStartAtZero(startAtZero);
        axisRight.setStartAtZero(startAtZero);
    }

    /** 1.x: whether the border is drawn on the sides set by setBorderPositions. */
    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    /** 2.x: whether a border is drawn round the chart. */
    public void setDrawBorders(boolean drawBorders) {
        drawBorder = drawBorders;
        if (drawBorders) borders.addAll(EnumSet.allOf(BorderPosition.class));
    }

    public void setBorderPositions(BorderPosition[] positions) {
        borders.clear();
        for (BorderPosition p : positions) borders.add(p);
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setGridColor(int color) {
        xAxis.setGridColor(color);
    }

    public void setOnlyDrawVerticalGrid(boolean only) {
        onlyVerticalGrid = only;
    }

    /** Whether a zoomed chart can be moved sideways with a finger. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Pinch zoom follows the fingers' distance rather than their sideways spread. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Whether lines through the highlighted entry are drawn. */
    public void setHighlightIndicatorEnabled(boolean enabled) {
        highlightIndicatorEnabled = enabled;
    }

    public void setXLabelsPosition(XLabels.XLabelPosition position) {
        // Every position but BOTTOM becomes TOP here, while the library's other positions draw the
        // labels on both sides or inside the chart.
        xAxis.setPosition(position == XLabels.XLabelPosition.BOTTOM ? XAxis.XAxisPosition.BOTTOM : XAxis.XAxisPosition.TOP);
    }

    public void setXLabelsPosition(XAxis.XAxisPosition position) {
        xAxis.setPosition(position);
    }

    public void setXLabelsTextColor(int color) {
        xAxis.setTextColor(color);
    }

    public void setYLabelsTextColor(int color) {
        axisLeft.setTextColor(color);
        axisRight.setTextColor(color);
    }

    protected int xCount() {
        return data.getXVals().size();
    }

    /** The x of an x index on screen. */
    protected float xPosition(float xIndex) {
        float visible = Math.max(xCount() - 1, 1) / scaleX;
        return content.left + (xIndex - startX) / visible * content.width();
    }

    protected float yPosition(float value) {
        return content.bottom - (value * phaseY - yMin) / (yMax - yMin) * content.height();
    }

    private void clampStart() {
        float visible = Math.max(xCount() - 1, 1) / scaleX;
        startX = Math.max(0f, Math.min(startX, Math.max(xCount() - 1, 1) - visible));
    }

    private void computeRange() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (DataSet set : data.getDataSets()) {
            if (set.getEntries().isEmpty()) continue;
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
        if (axisLeft.isStartAtZeroEnabled()) yMin = Math.min(0f, yMin);
        if (yMax <= yMin) yMax = yMin + 1f;
        yMax += (yMax - yMin) * 0.1f;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRange();
        Paint labelPaint = new Paint(textPaint);
        float pad = 12 * density, labelHeight = labelPaint.getTextSize() * 1.5f;
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        boolean rightLabels = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled();
        float yLabelWidth = labelPaint.measureText(formatValue(yMax)) + 6 * density;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(extraOffsets.left + pad + (leftLabels ? yLabelWidth : 0),
                extraOffsets.top + pad + (bottom ? 0 : labelHeight),
                getWidth() - extraOffsets.right - pad - (rightLabels ? yLabelWidth : 0),
                getHeight() - extraOffsets.bottom - pad - (bottom ? labelHeight : 0));
        clampStart();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        paint.setStrokeWidth(density);
        // horizontal grid and y labels: five steps from yMin to yMax
        for (int i = 0; i <= 5; i++) {
            // The y labels here fall at five equal steps of the computed range, not at the rounded
            // values the library chooses for its labels.
            float value = yMin + (yMax - yMin) * i / 5, y = content.bottom - content.height() * i / 5;
            if (!onlyVerticalGrid && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (i == 5 && !axisLeft.isDrawTopYLabelEntryEnabled()) continue;
            if (leftLabels) {
                labelPaint.setColor(axisLeft.getTextColor());
                labelPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(formatValue(value), content.left - 3 * density, y, labelPaint);
            }
            if (rightLabels) {
                labelPaint.setColor(axisRight.getTextColor());
                labelPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(formatValue(value), content.right + 3 * density, y, labelPaint);
            }
        }
        // vertical grid and x labels, leaving out labels that would overlap
        List<String> xVals = data.getXVals();
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        float lastRight = -Float.MAX_VALUE;
        for (int i = 0; i < xVals.size(); i++) {
            float x = xPosition(i);
            if (x < content.left - 1 || x > content.right + 1) continue;
            paint.setColor(xAxis.getGridColor());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            String label = xVals.get(i).trim();
            float half = labelPaint.measureText(label) / 2;
            float labelX = xAxis.isAvoidFirstLastClippingEnabled() ? Math.max(half, Math.min(x, getWidth() - half)) : x;
            // Overlapping labels are dropped one at a time here; the library instead shows every
            // nth label at a fixed spacing.
            if (labelX - half < lastRight) continue;
            lastRight = labelX + half + 4 * density;
            float labelY = bottom ? content.bottom + labelHeight * 0.8f : content.top - labelHeight * 0.3f;
            canvas.drawText(label, labelX, labelY, labelPaint);
        }
        paint.setColor(xAxis.getAxisLineColor());
        float axisY = bottom ? content.bottom : content.top;
        canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        if (drawBorder) {
            if (borders.contains(BorderPosition.LEFT)) canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
            if (borders.contains(BorderPosition.RIGHT)) canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
            if (borders.contains(BorderPosition.TOP)) canvas.drawLine(content.left, content.top, content.right, content.top, paint);
            if (borders.contains(BorderPosition.BOTTOM)) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        canvas.save();
        canvas.clipRect(content.left - 6 * density, content.top - 6 * density, content.right + 6 * density, content.bottom + 6 * density);
        drawData(canvas);
        canvas.restore();
        drawHighlight(canvas);
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null) return;
        for (Highlight h : highlighted) {
            DataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null ? null : set.getEntryForXIndex(h.getXIndex());
            if (e == null || !set.isHighlightEnabled()) continue;
            float x = xPosition(e.getXIndex()), y = yPosition(e.getVal());
            if (x < content.left - 1 || x > content.right + 1) continue;
            if (highlightIndicatorEnabled) drawHighlightLines(canvas, set, x, y);
            if (markerView != null) {
                markerView.refreshContent(e, h.getDataSetIndex());
                markerView.draw(canvas, x, y);
            }
        }
    }

    protected abstract void drawHighlightLines(Canvas canvas, DataSet set, float x, float y);

    /** The data set with an entry nearest to the touch at that x index. */
    private Highlight highlightAt(float touchX, float touchY) {
        int xIndex = Math.round(startX + (touchX - content.left) / content.width() * Math.max(xCount() - 1, 1) / scaleX);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            Entry e = data.getDataSetByIndex(i).getEntryForXIndex(xIndex);
            if (e == null) continue;
            float distance = Math.abs(yPosition(e.getVal()) - touchY);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(xIndex, i);
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || isEmpty()) return false;
        if (scaleEnabled) scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress() || event.getPointerCount() > 1) return true;
        switch (event.getActionMasked()) {
            // A double tap never zooms here, unlike the library, where double-tap zoom is on by
            // default.
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (highlightEnabled) selectByTouch(highlightAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && scaleX > 1f) {
                    startX -= (event.getX() - lastTouchX) / content.width() * Math.max(xCount() - 1, 1) / scaleX;
                    clampStart();
                    invalidate();
                } else if (highlightEnabled) {
                    Highlight h = highlightAt(event.getX(), event.getY());
                    if (h != null && (highlighted == null || highlighted[0].getXIndex() != h.getXIndex())) selectByTouch(h);
                }
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }
}
