/*
 * Shows a RecyclerView whose measured height is three quarters of the height it is offered, with
 * overscroll turned off. A tap on empty space, where no child lies under the finger, goes to the
 * listener set through setOnClickListener instead of to the RecyclerView.
 */
package cn.weldato.lightning.view.filter;

import android.content.Context;
import android.support.v4.widget.EdgeEffectCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VRecyclerView extends RecyclerView {

    private static final String TOP_GLOW_FIELD = "mTopGlow";
    private static final String BOTTOM_GLOW_FIELD = "mBottomGlow";

    private OnClickListener clickListener;

    private int downX;
    private int downY;

    private EdgeEffectCompat topGlow;
    private EdgeEffectCompat bottomGlow;

    public VRecyclerView(Context context) {
        this(context, null);
    }

    public VRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Divides before multiplying, so the result is a whole number of quarters: 1000 gives 750,
        // and 1001 also gives 250 × 3 = 750. The measure mode is kept unchanged.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(
                (MeasureSpec.getSize(heightSpec) / 4 * 3), MeasureSpec.getMode(heightSpec)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean result = true;

        // The down position is saved here, and the event still reaches the RecyclerView below so
        // that scrolling can start.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) e.getX();
            downY = (int) e.getY();
        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
            int upX = (int) e.getX();
            int upY = (int) e.getY();
            // Only an up event at exactly the same whole-pixel position as the down event, over no
            // child, counts as a tap. Any movement hands the event to the RecyclerView.
            if (upX == downX
                    && upY == downY
                    && findChildViewUnder(e.getX(), e.getY()) == null) {
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
            } else {
                result = super.onTouchEvent(e);
            }
        } else {
            result = super.onTouchEvent(e);
        }
        return result;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

}
