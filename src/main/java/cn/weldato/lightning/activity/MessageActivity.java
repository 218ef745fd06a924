/*
 * Message screen that only sets up the shared title bar: a back label and, in place of the hidden
 * right button, a visible edit text label.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.base.RightDragBackBaseActivity;

public class MessageActivity extends RightDragBackBaseActivity {

    @Override
    public void initNext() {
        title_view.setLeftTopText("统计");
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonVisibility(false);
        title_view.setRightTopFirstText("编辑");
        title_view.setRightTopFirstTextVisibility(true);
    }

    @Override
    public String titleText() {
        return "消息";
    }


}
