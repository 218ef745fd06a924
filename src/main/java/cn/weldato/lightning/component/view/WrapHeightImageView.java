/*
 * Sizes an image view from the spec's width and the drawable's aspect ratio, then stretches the
 * image to fill exactly that box.
 */
package cn.weldato.lightning.component.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view as wide as its layout gives it and as high as its image needs at that width, so
 * the image keeps its proportions.
 */
public class WrapHeightImageView extends ImageView {

    public WrapHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_XY fills the whole box. Because the box already has the image's ratio, nothing is
        // distorted.
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable image = getDrawable();
        // Without a drawable, or when the drawable has no intrinsic width, the ratio is unknown,
        // so normal measuring applies.
        if (image == null || image.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer arithmetic rounds down. For example, a 300x200 image at width 1080 gets height
        // 1080*200/300 = 720.
        setMeasuredDimension(width, width * image.getIntrinsicHeight() / image.getIntrinsicWidth());
    }
}
