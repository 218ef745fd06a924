package cn.weldato.lightning.databinding.adapter.component;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * Binding adapters on plain views: a drawable at the end of a text with its click.
 */
public class ViewsAdapter {

    /**
     * Shows drawable at the end of the text, size pixels square when a size is given, and sets
     * onClick as the view's click listener.
     */
    public void setDrawable(TextView view, Drawable drawable, View.OnClickListener onClick, Float size) {
        if (drawable != null && size != null) {
            drawable = drawable.mutate();
            drawable.setBounds(0, 0, Math.round(size), Math.round(size));
        } else if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] current = view.getCompoundDrawables();
        view.setCompoundDrawables(current[0], current[1], drawable, current[3]);
        view.setOnClickListener(onClick);
    }
}
