/*
 * Opens FlowerTreeModeActivity for the flow chart that the management screen is showing, passing
 * the chart's id.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;

/** The "flow chart" title button: the member's approval flow drawn as a tree. */
class RightTextClickListener implements View.OnClickListener {
    private final UserFlowerManageActivity activity;

    RightTextClickListener(UserFlowerManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FlowerTreeModeActivity.class);
        // The key is FlowerChartActivity's constant, so the tree screen has to read the id under
        // that name.
        intent.putExtra(FlowerChartActivity.EXTRA_FLOWERCHART_ID, activity.flowerChartId);
        activity.startActivity(intent);
    }
}
