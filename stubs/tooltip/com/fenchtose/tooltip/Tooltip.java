// Stand-in for fenchtose Tooltip (not served): an overlay in a parent view group that shows a content
// view just below an anchor view; a touch outside the content, or dismiss(), removes it.
package com.fenchtose.tooltip;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Tooltip extends FrameLayout {

    public interface Listener {
        void onDismissed();
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private View content;
        private ViewGroup root;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The library's builder also takes a side for the tooltip (top, bottom, left or right);
         * this stub takes only the anchor view and always places the content below it.
         */
        public Builder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder content(View content) {
            this.content = content;
            return this;
        }

        /** The view group the tooltip is added to, over its other children. */
        public Builder into(ViewGroup root) {
            this.root = root;
            return this;
        }

        public Builder withListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Tooltip show() {
            Tooltip tooltip = new Tooltip(context, anchor, content, listener);
            root.addView(tooltip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return tooltip;
        }
    }

    private final View anchor;
    private final View content;
    private final Listener listener;

    private Tooltip(Context context, View anchor, View content, Listener listener) {
        super(context);
        this.anchor = anchor;
        this.content = content;
        this.listener = listener;
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Removes the tooltip and tells the listener; does nothing once removed. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        parent.removeView(this);
        if (listener != null) listener.onDismissed();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int[] self = new int[2], at = new int[2];
        getLocationInWindow(self);
        anchor.getLocationInWindow(at);
        int x = at[0] - self[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        x = Math.max(0, Math.min(x, getWidth() - content.getMeasuredWidth()));
        int y = at[1] - self[1] + anchor.getHeight();
        content.layout(x, y, x + content.getMeasuredWidth(), y + content.getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) dismiss();
        return true;
    }
}
