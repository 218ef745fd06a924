/*
 * Stores a GatheringRecordItemVM with a generated id for getId; onEvent has no body, so all tags
 * are dropped.
 */
package cn.weldato.lightning.viewmodel.item;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 对应收款记录Item的ViewModel的桥梁
 */
public final class GatheringRecordItemVM_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final GatheringRecordItemVM target;
    public GatheringRecordItemVM_ACTIVITY_BRIDGE(GatheringRecordItemVM target) {
        String curTime = System.currentTimeMillis() + "";
        // The id string is "<millis>_<random long>", for example "12345_678", and it stays fixed.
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
