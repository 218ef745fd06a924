/*
 * Starts the foreground's closing slide after the drag-down layout's next layout pass, once for
 * each time this listener is registered.
 */
package cn.weldato.lightning.view;

import android.view.ViewTreeObserver;

/**
 * Once {@link MyDragDownLayout} has laid out again, slides its foreground out (once).
 */
class CollapseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final MyDragDownLayout layout;

    CollapseLayoutListener(MyDragDownLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first, because global layout fires on every pass.
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        layout.foregroundView.startAnimation(layout.new SlideAnimation(false));
    }
}
