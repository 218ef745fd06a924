/*
 * Keeps a RepaymentItemVM with an id generated at construction and returned by getId; onEvent
 * ignores all events.
 */
package cn.weldato.lightning.viewmodel.item;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 对应查看借款 Item的ViewModel的桥梁
 */
public final class RepaymentItemVM_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final RepaymentItemVM target;
    public RepaymentItemVM_ACTIVITY_BRIDGE(RepaymentItemVM target) {
        String curTime = System.currentTimeMillis() + "";
        // An example id is "12345_-678", and the id never changes after this line.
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
