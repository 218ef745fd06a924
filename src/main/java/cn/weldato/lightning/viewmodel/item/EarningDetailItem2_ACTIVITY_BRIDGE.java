/*
 * Pairs an EarningDetailItem2 with an id built from the clock and a random long; getId returns it
 * and onEvent drops every event.
 */
package cn.weldato.lightning.viewmodel.item;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 对应收入明细Item的ViewModel的桥梁
 */
public final class EarningDetailItem2_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final EarningDetailItem2 target;
    public EarningDetailItem2_ACTIVITY_BRIDGE(EarningDetailItem2 target) {
        String curTime = System.currentTimeMillis() + "";
        // The random long may be negative, so the id can contain "_-".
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
