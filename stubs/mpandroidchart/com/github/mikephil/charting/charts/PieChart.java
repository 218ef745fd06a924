// Stand-in for MPAndroidChart (not served; the old program mixes its 1.x and 2.x APIs): a pie (or a
// ring, with a hole) of the entries; a tap selects a slice, a drag turns the pie.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean highlightPerTap = true;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    /** Percent of the radius. */
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private String centerText;
    private boolean drawSliceText = true;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float touchStartAngle;
    private float touchStartRotation;
    private boolean rotating;
    private VelocityTracker velocityTracker;
    private float angularVelocity;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        // The angle is kept as given, so drags and flings can carry it past 360 or below 0,
        // whereas MPAndroidChart stores it normalised into 0 to 360. Here xIndexAt folds it back
        // into that range itself.
        rotationAngle = angle;
        invalidate();
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** How much of its speed a flung pie keeps each frame, 0 (stops at once) to below 1. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** Values are written as percentages of the total. */
    public void setUsePercentValues(boolean usePercent) {
        usePercentValues = usePercent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleColorTransparent(boolean transparent) {
        if (transparent) holeColor = Color.TRANSPARENT;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** The ring round the hole, drawn half-transparent; in percent of the radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    public void setDrawCenterText(boolean draw) {
        drawCenterText = draw;
    }

    /** Whether each slice's label is written on it. */
    public void setDrawSliceText(boolean draw) {
        drawSliceText = draw;
    }

    /** 1.x name of setDrawSliceText. */
    public void setDrawXValues(boolean draw) {
        setDrawSliceText(draw);
    }

    private PieDataSet set() {
        return data.getDataSetByIndex(0);
    }

    private float total() {
        float total = 0;
        for (Entry e : set().getEntries()) total += Math.abs(e.getVal());
        return total;
    }

    /** The start and sweep, in degrees, of each slice before rotation and animation. */
    protected float[][] sliceAngles() {
        List<Entry> entries = set().getEntries();
        float total = total(), start = 0;
        float[][] angles = new float[entries.size()][2];
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0 ? 0 : 360f * Math.abs(entries.get(i).getVal()) / total;
            angles[i][0] = start;
            angles[i][1] = sweep;
            start += sweep;
        }
        return angles;
    }

    private float radius() {
        float w = getWidth() - extraOffsets.left - extraOffsets.right;
        float h = getHeight() - extraOffsets.top - extraOffsets.bottom;
        return Math.max(0, Math.min(w, h) / 2 - 12 * density);
    }

    private float centerX() {
        return extraOffsets.left + (getWidth() - extraOffsets.left - extraOffsets.right) / 2;
    }

    private float centerY() {
        return extraOffsets.top + (getHeight() - extraOffsets.top - extraOffsets.bottom) / 2;
    }

    private boolean isHighlighted(int xIndex) {
        if (highlighted == null) return false;
        for (Highlight h : highlighted) if (h.getXIndex() == xIndex) return true;
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = set();
        List<Entry> entries = set.getEntries();
        float[][] angles = sliceAngles();
        float cx = centerX(), cy = centerY(), r = radius(), shift = 12 * density;
        float inner = drawHole ? r * holeRadius / 100f : 0f;
        float total = total();
        for (int i = 0; i < entries.size(); i++) {
            float start = rotationAngle * phaseX + angles[i][0] * phaseY, sweep = angles[i][1] * phaseY;
            if (sweep <= 0) continue;
            float mid = (float) Math.toRadians(start + sweep / 2);
            float dx = 0, dy = 0;
            if (isHighlighted(entries.get(i).getXIndex())) {
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            slicePaint.setColor(set.getColor(i));
            Path path = new Path();
            oval.set(cx + dx - r, cy + dy - r, cx + dx + r, cy + dy + r);
            if (sweep >= 360f) {
                path.addOval(oval, Path.Direction.CW);
            } else {
                path.arcTo(oval, start, sweep);
            }
            if (inner > 0) {
                RectF hole = new RectF(cx + dx - inner, cy + dy - inner, cx + dx + inner, cy + dy + inner);
                if (sweep >= 360f) {
                    path.addOval(hole, Path.Direction.CCW);
                    path.setFillType(Path.FillType.EVEN_ODD);
                } else {
                    path.arcTo(hole, start + sweep, -sweep);
                }
            } else if (sweep < 360f) {
                path.lineTo(cx + dx, cy + dy);
            }
            path.close();
            canvas.drawPath(path, slicePaint);
            float textR = inner > 0 ? (r + inner) / 2 : r * 0.65f;
            float tx = cx + dx + (float) Math.cos(mid) * textR, ty = cy + dy + (float) Math.sin(mid) * textR;
            if (drawValues && set.isDrawValuesEnabled()) {
                float val = entries.get(i).getVal();
                String text = usePercentValues ? formatValue(total == 0 ? 0 : 100f * Math.abs(val) / total) + " %" : formatValue(val);
                canvas.drawText(text, tx, ty, valuePaint);
                ty += valuePaint.getTextSize() * 1.2f;
            }
            List<String> labels = data.getXVals();
            int xIndex = entries.get(i).getXIndex();
            if (drawSliceText && xIndex >= 0 && xIndex < labels.size()) {
                canvas.drawText(labels.get(xIndex).trim(), tx, ty, valuePaint);
            }
        }
        if (inner > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (Color.alpha(holeColor) > 0) {
                paint.setColor(holeColor);
                canvas.drawCircle(cx, cy, inner, paint);
            }
            float ring = r * transparentCircleRadius / 100f;
            if (ring > inner) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(ring - inner);
                canvas.drawCircle(cx, cy, (ring + inner) / 2, paint);
            }
            if (drawCenterText && !TextUtils.isEmpty(centerText)) {
                Paint center = new Paint(textPaint);
                center.setTextAlign(Paint.Align.CENTER);
                center.setTextSize(12 * density);
                canvas.drawText(centerText, cx, cy, center);
            }
        }
    }

    /** The x index of the slice at a point, -1 for none (outside the ring or in the hole). */
    protected int xIndexAt(float x, float y) {
        float dx = x - centerX(), dy = y - centerY(), r = radius();
        double distance = Math.hypot(dx, dy);
        if (distance > r || (drawHole && distance < r * holeRadius / 100f)) return -1;
        float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360 + 720) % 360;
        float[][] angles = sliceAngles();
        List<Entry> entries = set().getEntries();
        for (int i = 0; i < angles.length; i++) {
            if (angle >= angles[i][0] && angle < angles[i][0] + angles[i][1]) return entries.get(i).getXIndex();
        }
        return -1;
    }

    private float angleAt(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY() - centerY(), e.getX() - centerX()));
    }

    private final Runnable fling = new Runnable() {
        @Override
        public void run() {
            angularVelocity *= dragDecelerationFrictionCoef;
            if (Math.abs(angularVelocity) < 0.01f) return;
            setRotationAngle(rotationAngle + angularVelocity * 16);
            postOnAnimation(this);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(fling);
                touchStartAngle = angleAt(event);
                touchStartRotation = rotationAngle;
                rotating = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float turned = angleAt(event) - touchStartAngle;
                if (rotationEnabled && (rotating || Math.abs(turned) > 5)) {
                    rotating = true;
                    setRotationAngle(touchStartRotation + turned);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (rotating) {
                    velocityTracker.computeCurrentVelocity(1);
                    float dx = event.getX() - centerX(), dy = event.getY() - centerY();
                    float r2 = Math.max(dx * dx + dy * dy, 1f);
                    // angular speed in degrees per millisecond from the tangential finger speed
                    angularVelocity = (float) Math.toDegrees((dx * velocityTracker.getYVelocity() - dy * velocityTracker.getXVelocity()) / r2);
                    postOnAnimation(fling);
                } else if (highlightEnabled && highlightPerTap) {
                    int xIndex = xIndexAt(event.getX(), event.getY());
                    selectByTouch(xIndex < 0 || isHighlighted(xIndex) ? null : new Highlight(xIndex, 0));
                    performClick();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }
}
