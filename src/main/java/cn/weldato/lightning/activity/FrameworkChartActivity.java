/*
 * Organization-chart screen that only configures the shared title bar: a back label, the back
 * control shown and the right button hidden.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.base.RightDragBackBaseActivity;

public class FrameworkChartActivity extends RightDragBackBaseActivity {

    @Override
    public void initNext() {
        title_view.setLeftTopText("企业");
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonVisibility(false);
    }

    @Override
    public String titleText() {
        return "组织架构图";
    }
}
