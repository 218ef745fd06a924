/*
 * Forces its height from the parent's current height at each measure, so a list's empty page fills
 * what is left after measureHeightSub pixels.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view inside a list that fills the list's height, less a given amount.
 */
public class EmptyView extends BaseEmptyView {

    private int measureHeightSub = 0;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMeasureHeightSub(int measureHeightSub) {
        this.measureHeightSub = measureHeightSub;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View parent = getParent() instanceof View ? (View) getParent() : null;
        // Applies only once the parent is taller than the subtraction: a parent of 800 px and a
        // sub of 120 gives exactly 680. Before the parent has a height, the given spec stays.
        if (parent != null && parent.getHeight() > measureHeightSub) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(parent.getHeight() - measureHeightSub, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
