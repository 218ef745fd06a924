/*
 * Pairs a ReimburseDetailItemViewModel with a generated id for getId; the body of onEvent is
 * empty, so tags and payloads are dropped.
 */
package cn.weldato.lightning.viewmodel.item;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 对应报销明细Item的VM桥梁
 */
public final class ReimburseDetailItemViewModel_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final ReimburseDetailItemViewModel target;
    public ReimburseDetailItemViewModel_ACTIVITY_BRIDGE(ReimburseDetailItemViewModel target) {
        String curTime = System.currentTimeMillis() + "";
        // The id is the clock in milliseconds, then "_", then a random long that may be negative.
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
