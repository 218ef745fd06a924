/*
 * Turns touches on a square 3x3 grid into an ordered list of cells. Each touch point is mapped to
 * the dot whose hit circle contains it. addCell appends that dot once, also filling in a skipped
 * middle dot, and marks it in drawn. onDraw paints the dots, the joining lines and a trailing line
 * to the finger from that same state. The listener hears of a clear and a start on each finger
 * down, of every addition, and gets the finished list on finger up; the host then calls
 * setDisplayMode to mark it wrong or clearPattern to start over.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.weldato.lightning.R;

/**
 * A 3x3 grid of dots to draw a gesture password on: a finger down starts a pattern, each dot it
 * passes joins it (once), and lifting the finger reports the cells in the order they were drawn.
 */
public class LockPatternView extends View {

    /** One dot of the grid, by row and column (0 to 2). */
    public static final class Cell {
        /**
         * All nine cells are made once here and handed out by of, so two cells for the same place
         * are always the same object and can be compared with ==.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Row and column must each be 0 to 2; anything else is outside the array bounds and
         * throws.
         */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /** How the drawn pattern is shown: as it is drawn, or marked wrong. */
    public enum DisplayMode {
        /**
         * Only Wrong changes the drawing, to the red colour; Correct and Animate both draw in
         * correctColor.
         */
        Correct, Animate, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int correctColor;
    private final int wrongColor = 0xFFFF6767;
    /**
     * The cells in drawing order; drawn mirrors it by position, so the two must always change
     * together, as clearPattern and addCell do.
     */
    private final List<Cell> pattern = new ArrayList<>(9);
    private final boolean[][] drawn = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternListener listener;
    private boolean inProgress = false;
    /**
     * -1 means no finger position yet, and onDraw then skips the line from the last dot to the
     * finger.
     */
    private float touchX = -1;
    private float touchY = -1;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        correctColor = getResources().getColor(R.color.baseColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * Also puts the display mode back to Correct, so a pattern shown as wrong loses that mark; the
     * listener is not told.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /** The dot under a point, if the point is near enough to its centre; else null. */
    private Cell cellAt(float x, float y) {
        // A dot is hit within 0.35 of the smaller cell side from its centre. For example, 300 px
        // cells give a 105 px radius. Since 0.35 is under half a cell, no two hit circles overlap
        // and the first match is the only one.
        float hitRadius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        // Points between dots give null, and a dot already in the pattern is never added twice.
        if (cell == null || drawn[cell.row][cell.column]) {
            return;
        }
        // A dot that lies straight between the last one and this one is passed through, so it
        // joins first (e.g. from the top left to the top right takes the top middle too).
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // Both steps even means a dot lies exactly halfway, e.g. from (0,0) to (2,2) the steps
            // are 2 and 2 and (1,1) is taken; a step such as (0,0) to (1,2) has an odd row step
            // and adds nothing.
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                Cell middle = Cell.of(last.row + dRow / 2, last.column + dColumn / 2);
                if (!drawn[middle.row][middle.column]) {
                    drawn[middle.row][middle.column] = true;
                    pattern.add(middle);
                }
            }
        }
        drawn[cell.row][cell.column] = true;
        pattern.add(cell);
        // The listener is told once per call, after a filled-in middle dot and the new dot have
        // both been added.
        if (listener != null) {
            listener.onPatternCellAdded(pattern);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch throws away the previous pattern and its Wrong mark before the
                // listener hears of the start.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                inProgress = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCell(cellAt(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    // The historical points of a batched move are checked first, so a fast swipe
                    // still takes each dot it crossed, in order.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        addCell(cellAt(event.getHistoricalX(i), event.getHistoricalY(i)));
                    }
                    addCell(cellAt(event.getX(), event.getY()));
                    touchX = event.getX();
                    touchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    touchX = touchY = -1;
                    if (!pattern.isEmpty() && listener != null) {
                        listener.onPatternDetected(pattern);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
        }
        // Redrawn after every event so the trailing line follows the finger; returning true keeps
        // the rest of the gesture coming to this view.
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int size = Math.min(width, height);
        // With no height limit, e.g. inside a scroll view, the height would only be the suggested
        // minimum, so the grid becomes a square of the full width.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = displayMode == DisplayMode.Wrong ? wrongColor : correctColor;
        // Dots are 0.12 of the smaller cell side, and drawn ones are half again as large; e.g. 300
        // px cells give 36 px and 54 px radii.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.12f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(drawn[row][column] ? color : 0xFFCCCCCC);
                canvas.drawCircle(centerX(column), centerY(row), drawn[row][column] ? radius * 1.5f : radius, dotPaint);
            }
        }
        linePaint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
        }
        // The trailing line is drawn only while a finger is down and a move has set touchX.
        if (inProgress && !pattern.isEmpty() && touchX >= 0) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
        }
    }
}
