/*
 * A horizontal progress bar that can be created in code or from layout XML.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The bar that shows how far an upload has got.
 */
public class ProgressBarView extends ProgressBar {

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        // Passing the horizontal style as the default style makes it draw a bar, not a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
