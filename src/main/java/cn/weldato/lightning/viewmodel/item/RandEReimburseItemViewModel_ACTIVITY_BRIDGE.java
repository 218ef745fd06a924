/*
 * Holds a RandEReimburseItemViewModel and a generated id exposed through getId; onEvent does
 * nothing for any tag, so no event is forwarded.
 */
package cn.weldato.lightning.viewmodel.item;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 对应报销Item的VM桥梁
 */
public final class RandEReimburseItemViewModel_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final RandEReimburseItemViewModel target;
    public RandEReimburseItemViewModel_ACTIVITY_BRIDGE(RandEReimburseItemViewModel target) {
        String curTime = System.currentTimeMillis() + "";
        // The id is built once from System.currentTimeMillis() and Random.nextLong(), joined by
        // "_".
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
