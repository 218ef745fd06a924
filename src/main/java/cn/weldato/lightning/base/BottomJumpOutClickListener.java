package cn.weldato.lightning.base;

import android.view.View;

/**
 * The back button of the title bar of a {@link BottomJumpOutBaseActivity}: it leaves the screen
 * as the back key does.
 */
class BottomJumpOutClickListener implements View.OnClickListener {

    private final BottomJumpOutBaseActivity activity;

    BottomJumpOutClickListener(BottomJumpOutBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
