/*
 * Holds a BaseReimbursementVM together with a generated id, returns that id from getId, and
 * ignores every tag passed to onEvent, so no event reaches the ViewModel.
 */
package cn.weldato.lightning.viewmodel.fragment.reimburse.base;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 对应报销顶层界面的ViewModel的桥梁
 */
public final class BaseReimbursementVM_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final BaseReimbursementVM target;
    public BaseReimbursementVM_ACTIVITY_BRIDGE(BaseReimbursementVM target) {
        String curTime = System.currentTimeMillis() + "";
        // The id is the millisecond clock plus a random long, for example "12345_-678".
        this.id = curTime + "_" + new Random().nextLong();
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int tag, Object eventObj) {
    }
}
