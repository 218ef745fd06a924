/*
 * A single-method adapter that replaces an image view's picture with the drawable of a resource
 * id.
 */
package cn.weldato.lightning.databinding.adapter.component;

import android.widget.ImageView;

/**
 * Binding adapters that show images in image views.
 */
public class ImageBindingAdapter {

    /** Shows the image of this resource (the empty page's icon; 0: none). */
    public void setImage(ImageView view, int imageRes) {
        view.setImageResource(imageRes);
    }
}
