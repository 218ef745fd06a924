/*
 * Starts the foreground's opening slide after the drag-down layout's next layout pass; it mirrors
 * CollapseLayoutListener but passes true.
 */
package cn.weldato.lightning.view;

import android.view.ViewTreeObserver;

/**
 * Once {@link MyDragDownLayout} has laid out again, slides its foreground in (once).
 */
class ExpandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final MyDragDownLayout layout;

    ExpandLayoutListener(MyDragDownLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before animating; left registered, each later layout pass would restart the
        // slide.
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        layout.foregroundView.startAnimation(layout.new SlideAnimation(true));
    }
}
