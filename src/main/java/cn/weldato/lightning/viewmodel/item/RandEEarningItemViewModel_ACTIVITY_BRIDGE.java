/*
 * Associates a RandEEarningItemViewModel with an id generated at construction and returned by
 * getId; every tag passed to onEvent is ignored.
 */
package cn.weldato.lightning.viewmodel.item;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 对应收入Item的VM桥梁
 */
public final class RandEEarningItemViewModel_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final RandEEarningItemViewModel target;
    public RandEEarningItemViewModel_ACTIVITY_BRIDGE(RandEEarningItemViewModel target) {
        String curTime = System.currentTimeMillis() + "";
        // The random long after the underscore separates bridges made in the same millisecond.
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
