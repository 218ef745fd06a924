package cn.weldato.lightning.base;

import android.view.View;

/**
 * The back button of the title bar of a {@link RightInLeftOutBaseActivity}: it leaves the screen
 * as the back key does.
 */
class RightInLeftOutClickListener implements View.OnClickListener {

    private final RightInLeftOutBaseActivity activity;

    RightInLeftOutClickListener(RightInLeftOutBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
