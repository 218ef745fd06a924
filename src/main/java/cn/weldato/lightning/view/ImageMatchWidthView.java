/*
 * An ImageView that takes its width from the parent and sets its height so the drawable's
 * intrinsic aspect ratio is kept; with no drawable, the height is zero.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按图片宽高比、以宽度计算高度的ImageView
 */
public class ImageMatchWidthView extends ImageView {

    public ImageMatchWidthView(Context context) {
        this(context, null);
    }

    public ImageMatchWidthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageMatchWidthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int measureHeight = 0;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            // The division is done in double so that ratios below 1 are not truncated to zero.
            double ratio = (double) drawable.getIntrinsicHeight()/intrinsicWidth;
            // For example, a 400×300 drawable gives a ratio of 0.75, so an offered width of 1080
            // gives a height of 810.
            measureHeight = (int) (ratio * MeasureSpec.getSize(widthMeasureSpec));
            measureHeight = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
        } else {
            measureHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        }

        // The width spec passes through unchanged; only the height is forced to an EXACTLY spec.
        super.onMeasure(widthMeasureSpec, measureHeight);
    }
}
