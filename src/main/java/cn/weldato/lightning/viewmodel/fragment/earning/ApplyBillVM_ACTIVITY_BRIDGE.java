/*
 * Holds an ApplyBillVM and a per-instance id for the bridge, but onEvent has no cases, so no event
 * reaches the target.
 */
package cn.weldato.lightning.viewmodel.fragment.earning;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * ACTIVITY_BRIDGE IMPL FILE FOR ApplyBillVM...
 */
public final class ApplyBillVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final ApplyBillVM target;

    /**
     * Millis plus a random long, so two bridges built in the same millisecond still get different
     * ids unless both longs match.
     */
    private final String id = System.currentTimeMillis() + "_" + (new Random().nextLong());

    public ApplyBillVM_ACTIVITY_BRIDGE(final ApplyBillVM target) {
        super();
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(final int _TARGET_METHOD_ID, Object _ACTIVITY_BRIDGE_PARAM_1) {
    }
}
