/*
 * Ties the name view's opacity to the drag panel's slide ratio; panel state changes are ignored.
 */
package cn.weldato.lightning.activity;

import github.chenupt.dragtoplayout.DragTopLayout;

/** The member's name above the pages fades as the pages are dragged up over it. */
class PanelSlideListener implements DragTopLayout.PanelListener {
    private final UserFlowerManageActivity activity;

    PanelSlideListener(UserFlowerManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(DragTopLayout.PanelState state) {
    }

    @Override
    public void onSliding(float ratio) {
        // Ratios above 1 are clamped to fully opaque; for example, a ratio of 0.4 gives alpha 0.4
        // and a ratio of 1.3 gives 1.
        activity.realNameView.setAlpha(Math.min(1f, ratio));
    }
}
