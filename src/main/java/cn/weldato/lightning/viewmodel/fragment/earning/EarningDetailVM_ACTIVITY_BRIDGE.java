/*
 * Passes bridge events to an EarningDetailVM: code -1 calls initData, other codes do nothing, and
 * the payload is not used.
 */
package cn.weldato.lightning.viewmodel.fragment.earning;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * ACTIVITY_BRIDGE IMPL FILE FOR EarningDetailVM...
 */
public final class EarningDetailVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final EarningDetailVM target;

    /**
     * Current millis, an underscore and a random long; the value never changes after construction,
     * so getId returns the same string each call.
     */
    private final String id = System.currentTimeMillis() + "_" + (new Random().nextLong());

    public EarningDetailVM_ACTIVITY_BRIDGE(final EarningDetailVM target) {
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
            case -1:
                target.initData();
                break;
        }
    }
}
