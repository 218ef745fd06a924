package cn.weldato.lightning.base;

import android.view.View;

/**
 * The back button of the title bar of a {@link RightDragBackBaseActivity}: it leaves the screen
 * as the back key does.
 */
class DragBackClickListener implements View.OnClickListener {

    private final RightDragBackBaseActivity activity;

    DragBackClickListener(RightDragBackBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
