/*
 * Forwards bridge events to a FlowChartItemListViewModel; code -2 passes its payload to
 * flowChartChanged after checking that it is a FlowChartChangedEvent, and other codes are ignored.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * ACTIVITY_BRIDGE IMPL FILE FOR FlowChartItemListViewModel...
 */
public final class FlowChartItemListViewModel_ACTIVITY_BRIDGE extends BridgeInter {

    private final FlowChartItemListViewModel target;

    /**
     * Built once from millis and a random long; getId returns this same string.
     */
    private final String id = System.currentTimeMillis() + "_" + (new Random().nextLong());

    public FlowChartItemListViewModel_ACTIVITY_BRIDGE(final FlowChartItemListViewModel target) {
        super();
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(final int _TARGET_METHOD_ID, Object _ACTIVITY_BRIDGE_PARAM_1) {
        switch (_TARGET_METHOD_ID) {
            case -2:
                // A mismatched or null payload makes code -2 a no-op instead of a
                // ClassCastException at the cast below.
                if (_ACTIVITY_BRIDGE_PARAM_1 instanceof cn.weldato.lightning.event.FlowChartChangedEvent) {
                    target.flowChartChanged((cn.weldato.lightning.event.FlowChartChangedEvent) _ACTIVITY_BRIDGE_PARAM_1);
                }
                break;
        }
    }
}
