/*
 * Stand-in for RecyclerView-FlexibleDivider (com.yqritc:recyclerview-flexibledivider, no registry
 * serves it): the providers the app's lists give, with only the members the app calls.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** The thickness of the divider below the row at a position (pixels). */
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    /** What the divider below the row at a position shows. */
    public interface DrawableProvider {
        Drawable drawableProvider(int position, RecyclerView parent);
    }
}
