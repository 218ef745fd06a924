/*
 * Attaches a generated id to a BillingRecordItemVM and returns it from getId; onEvent is empty, so
 * no tag results in a call on the item ViewModel.
 */
package cn.weldato.lightning.viewmodel.item;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 对应开票记录Item的ViewModel的桥梁
 */
public final class BillingRecordItemVM_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final BillingRecordItemVM target;
    public BillingRecordItemVM_ACTIVITY_BRIDGE(BillingRecordItemVM target) {
        String curTime = System.currentTimeMillis() + "";
        // An example id is "12345_-678", with the clock first and then the random long.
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
