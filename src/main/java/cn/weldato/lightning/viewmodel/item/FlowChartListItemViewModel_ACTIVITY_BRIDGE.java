/*
 * Gives a FlowChartListItemViewModel bridge a generated id returned by getId, while onEvent
 * ignores every tag and payload, so events never reach the list item ViewModel.
 */
package cn.weldato.lightning.viewmodel.item;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 对应流程图项的ViewModel的桥梁
 */
public final class FlowChartListItemViewModel_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final FlowChartListItemViewModel target;
    public FlowChartListItemViewModel_ACTIVITY_BRIDGE(FlowChartListItemViewModel target) {
        String curTime = System.currentTimeMillis() + "";
        // The id is built once per instance, and instances created in the same millisecond are
        // told apart only by the random long.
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
