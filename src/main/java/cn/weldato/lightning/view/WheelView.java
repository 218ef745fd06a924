/*
 * Draws an adapter's rows as text centred on the view, placed by the selected index plus a pixel
 * offset that a drag changes. The row height comes from the text size and the adapter's margin,
 * and both measuring and the touch arithmetic use it. On release, the offset is turned back into
 * whole rows and cleared through setSelection. select then tells both selection listeners, and a
 * tap also tells the click listener.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * A picker wheel: rows scroll up and down, the one in the middle between two lines is selected.
 * A drag selects the row it stops on, a tap selects the row tapped.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void selected(int selectedIndex);
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object o);
    }

    public interface OnWheelItemClickListener {
        void onItemClick(int position, Object o);
    }

    /** The lines above and below the selected row: colour, thickness and horizontal insets. */
    public static class DividerConfig {
        final int color;
        final float thickness;
        final int insetLeft;
        final int insetRight;

        public DividerConfig(int color, float thickness, int insetLeft, int insetRight) {
            this.color = color;
            this.thickness = thickness;
            this.insetLeft = insetLeft;
            this.insetRight = insetRight;
        }
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final float density;
    private WheelAdapter adapter = new WheelAdapter(null, Margin.defaultMargin());
    /**
     * Thickness and insets are in dp; onDraw multiplies them by the density.
     */
    private DividerConfig dividerConfig = new DividerConfig(0xFFDADADA, 1f, 0, 0);
    /**
     * The number of rows tall the view asks to be; onMeasure multiplies it by the row height.
     */
    private int wheelSize = 5;
    private boolean bold = false;
    private int selected = 0;
    /** Scroll offset in rows' pixels, relative to the selected row. */
    private float offset = 0;
    private float downY;
    private float lastY;
    private boolean moved;
    private OnItemSelectedListener itemSelectedListener;
    private OnWheelItemSelectedListener wheelItemSelectedListener;
    private OnWheelItemClickListener wheelItemClickListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setWheelAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setSelection(0);
    }

    public void setWheelData(List<?> data) {
        adapter.setItems(data);
        setSelection(0);
    }

    public void setItems(List<String> items, int selectedIndex) {
        adapter.setItems(items);
        setSelection(selectedIndex);
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        requestLayout();
    }

    public void setDividerConfig(DividerConfig dividerConfig) {
        this.dividerConfig = dividerConfig;
        invalidate();
    }

    public void setIsBold(boolean bold) {
        this.bold = bold;
        invalidate();
    }

    /** The text size in pixels. */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.wheelItemSelectedListener = listener;
    }

    public void setOnWheelItemClickListener(OnWheelItemClickListener listener) {
        this.wheelItemClickListener = listener;
    }

    public int getSeletedIndex() {
        return selected;
    }

    /** Selects a row without telling the listeners. */
    public void setSelection(int position) {
        // Clamps the index to the rows present and drops any drag offset. On an empty adapter the
        // index becomes 0, because max(0, -1) wins.
        selected = Math.max(0, Math.min(position, adapter.getCount() - 1));
        offset = 0;
        invalidate();
    }

    private void select(int position) {
        setSelection(position);
        // An empty adapter has no item to report, so the listeners are not called.
        if (adapter.getCount() == 0) {
            return;
        }
        if (itemSelectedListener != null) {
            itemSelectedListener.selected(selected);
        }
        if (wheelItemSelectedListener != null) {
            wheelItemSelectedListener.onItemSelected(selected, adapter.getItem(selected));
        }
    }

    private float rowHeight() {
        Margin margin = adapter.getMargin();
        // The margins are scaled by density, while the text size is already in pixels. At 16px
        // text, margins of 10 each and density 2, a row is 16 + 20 × 2 = 56px.
        return textPaint.getTextSize() + (margin.top + margin.bottom) * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * wheelSize);
        // resolveSize keeps this height unless the parent's spec demands less or an exact size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float center = getHeight() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative and descent is positive, so this offset shifts the baseline to put
        // the text's vertical middle on y.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < adapter.getCount(); i++) {
            float y = center + (i - selected) * row + offset;
            // Rows more than one row outside the view are skipped; the rest are drawn, including
            // rows that are only partly visible.
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            boolean isSelected = i == selected;
            textPaint.setColor(isSelected ? 0xFF333333 : 0xFFAAAAAA);
            textPaint.setTypeface(isSelected && bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(adapter.getText(i), getWidth() / 2f, y + baseline, textPaint);
        }
        dividerPaint.setColor(dividerConfig.color);
        dividerPaint.setStrokeWidth(dividerConfig.thickness * density);
        // Negative insets count as zero.
        float left = Math.max(0, dividerConfig.insetLeft) * density;
        float right = getWidth() - Math.max(0, dividerConfig.insetRight) * density;
        // The two lines sit half a row above and below the centre, bracketing the selected row
        // whatever the offset.
        canvas.drawLine(left, center - row / 2, right, center - row / 2, dividerPaint);
        canvas.drawLine(left, center + row / 2, right, center + row / 2, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                moved = false;
                // Keeps a scrolling parent from taking over the gesture while the wheel is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Once the finger has moved a quarter row away from the down point, the gesture
                // counts as a drag for good, even if the finger comes back.
                moved |= Math.abs(event.getY() - downY) > row / 4;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    // Dragging up makes the offset negative and moves to later rows. With 40px
                    // rows, an offset of -85 rounds to -2, so the row two below is selected;
                    // setSelection clamps moves past either end.
                    select(selected - Math.round(offset / row));
                } else {
                    // A tap 80px below the centre with 40px rows picks the row two below the
                    // selected one; taps outside the rows do nothing.
                    int tapped = selected + Math.round((event.getY() - getHeight() / 2f) / row);
                    if (tapped >= 0 && tapped < adapter.getCount()) {
                        select(tapped);
                        if (wheelItemClickListener != null) {
                            wheelItemClickListener.onItemClick(tapped, adapter.getItem(tapped));
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Reselecting the same row clears the offset, so the wheel snaps back without
                // telling the listeners.
                setSelection(selected);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
