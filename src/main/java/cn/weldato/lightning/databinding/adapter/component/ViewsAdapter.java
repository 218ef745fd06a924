/*
 * Data-binding setters for plain views, and each one changes only what its non-null values ask
 * for. setDrawable sizes a drawable, puts it in a text view's right compound slot and sets the
 * click listener, and bindDrawable and setViewBackground only call it. bindImageMetrics reuses
 * setSize on the view that a stub inflated.
 */
package cn.weldato.lightning.databinding.adapter.component;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binding adapters on plain views: sizes, lines, the image a stub inflated, a drawable at the end
 * of a text with its click.
 */
public class ViewsAdapter {

    /**
     * Shows drawable at the end of the text, size pixels square when a size is given, and sets
     * onClick as the view's click listener.
     */
    public void setDrawable(TextView view, Drawable drawable, View.OnClickListener onClick, Float size) {
        if (drawable != null && size != null) {
            // mutate() runs first, so the drawable stops sharing its state with other drawables
            // from the same resource before it is sized and shown.
            drawable = drawable.mutate();
            // Both branches set bounds because setCompoundDrawables draws each drawable at its own
            // bounds. A size of 15.6 rounds to a 16 by 16 square.
            drawable.setBounds(0, 0, Math.round(size), Math.round(size));
        } else if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] current = view.getCompoundDrawables();
        // The slots are left, top, right, bottom, so the other three are kept and a null drawable
        // clears the right one.
        view.setCompoundDrawables(current[0], current[1], drawable, current[3]);
        view.setOnClickListener(onClick);
    }

    public void bindDrawable(TextView view, Drawable drawable, View.OnClickListener onClick, Float size) {
        setDrawable(view, drawable, onClick, size);
    }

    public void setViewBackground(TextView view, Drawable drawable, View.OnClickListener onClick, Float size) {
        setDrawable(view, drawable, onClick, size);
    }

    /** Gives the view this width and height (pixels; null keeps it). */
    public void setSize(View view, Integer width, Integer height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (width != null) {
            params.width = width;
        }
        if (height != null) {
            params.height = height;
        }
        // Setting the params back is what makes the view lay out again; changing the fields alone
        // would not.
        view.setLayoutParams(params);
    }

    /** At most maxLines lines and maxWidth pixels wide (null: no limit set). */
    public void setMaxLinesAndWidth(TextView view, Integer maxLines, Integer maxWidth) {
        // Zero or negative values leave the earlier limit in place.
        if (maxLines != null && maxLines > 0) {
            view.setMaxLines(maxLines);
        }
        if (maxWidth != null && maxWidth > 0) {
            view.setMaxWidth(maxWidth);
        }
    }

    /** The height and the padding (pixels) of the image that the stub inflated; null keeps them. */
    public void bindImageMetrics(ViewStubCompat stub, Integer height, Integer padding) {
        View image = ViewStubAdapter.inflatedView(stub);
        if (image == null) {
            return;
        }
        if (height != null) {
            setSize(image, null, height);
        }
        if (padding != null) {
            image.setPadding(padding, padding, padding, padding);
        }
    }

    /** Selected or not (null: not). */
    public void bindSelected(View view, Boolean selected) {
        view.setSelected(selected != null && selected);
    }
}
