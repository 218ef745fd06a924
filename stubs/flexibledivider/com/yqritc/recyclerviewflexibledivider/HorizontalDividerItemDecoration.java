/*
 * Stand-in for RecyclerView-FlexibleDivider (com.yqritc:recyclerview-flexibledivider, no registry
 * serves it): a divider below each row of a vertical list, of the colour or drawable, thickness and
 * side margins that its builder was given, with only the members the app calls.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    /** The margins of the divider below the row at a position (pixels). */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final Builder builder;

    private HorizontalDividerItemDecoration(Builder builder) {
        this.builder = builder;
    }

    private int size(int position, RecyclerView parent) {
        return builder.sizeProvider != null ? builder.sizeProvider.dividerSize(position, parent) : builder.size;
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION
                && (builder.showLastDivider || adapter == null || position < adapter.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, hasDivider(position, parent) ? size(position, parent) : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) continue;
            Drawable drawable = builder.drawableProvider != null
                    ? builder.drawableProvider.drawableProvider(position, parent) : new ColorDrawable(builder.color);
            if (drawable == null) continue;
            int left = parent.getPaddingLeft() + (builder.marginProvider != null ? builder.marginProvider.dividerLeftMargin(position, parent) : builder.margin);
            int right = parent.getWidth() - parent.getPaddingRight() - (builder.marginProvider != null ? builder.marginProvider.dividerRightMargin(position, parent) : builder.margin);
            // The divider starts at the row's bottom edge, ignoring the row's bottom margin and
            // translation, which the library adds, so a moving row leaves its divider behind here.
            int top = child.getBottom();
            drawable.setBounds(left, top, right, top + size(position, parent));
            drawable.draw(canvas);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Without color or a drawableProvider the divider here is this light grey; the library
         * falls back to the theme's android:listDivider drawable.
         */
        private int color = 0xFFE5E5E5;
        private int size = 2;
        private int margin;
        private boolean showLastDivider;
        private SizeProvider sizeProvider;
        private DrawableProvider drawableProvider;
        private MarginProvider marginProvider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder sizeResId(int sizeResId) {
            return size(context.getResources().getDimensionPixelSize(sizeResId));
        }

        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder showLastDivider() {
            showLastDivider = true;
            return this;
        }

        public Builder sizeProvider(SizeProvider provider) {
            sizeProvider = provider;
            return this;
        }

        public Builder drawableProvider(DrawableProvider provider) {
            drawableProvider = provider;
            return this;
        }

        public Builder marginProvider(MarginProvider provider) {
            marginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
