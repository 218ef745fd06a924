/*
 * Routes refresh events to a ReimburseDetailContentItemViewModel under a generated id; onEvent
 * reacts only to tag -1 by calling onResult on the target, without reading eventObj.
 */
package cn.weldato.lightning.viewmodel.item;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 对应报销明细内容Item的VM桥梁
 */
public final class ReimburseDetailContentItemViewModel_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final ReimburseDetailContentItemViewModel target;
    public ReimburseDetailContentItemViewModel_ACTIVITY_BRIDGE(ReimburseDetailContentItemViewModel target) {
        String curTime = System.currentTimeMillis() + "";
        // The id, for example "12345_-678", is fixed at construction.
        this.id = curTime + "_" + new Random().nextLong();
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int tag, Object eventObj) {
        // Any tag other than -1 passes through the switch with no effect.
        switch (tag){
            case -1: {
                //刷新
                target.onResult();
                break;
            }

        }
    }
}
