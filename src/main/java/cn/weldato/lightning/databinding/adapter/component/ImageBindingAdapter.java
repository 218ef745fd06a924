package cn.weldato.lightning.databinding.adapter.component;

import android.content.res.ColorStateList;
import android.support.v4.widget.ImageViewCompat;
import android.widget.ImageView;

/**
 * Binding adapters that show images in image views.
 */
public class ImageBindingAdapter {

    /** Shows the image tinted in this colour. */
    public void setImage(ImageView view, int color) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
    }
}
