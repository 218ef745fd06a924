/*
 * Forwards bridge events to a DepartmentAndUserViewModel with two codes: -12 calls
 * reduceUserUnconfirms and -1 calls flushData; neither reads the payload.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * ACTIVITY_BRIDGE IMPL FILE FOR DepartmentAndUserViewModel...
 */
public final class DepartmentAndUserViewModel_ACTIVITY_BRIDGE extends BridgeInter {

    private final DepartmentAndUserViewModel target;

    /**
     * Built once from millis and a random long; getId returns it on every call.
     */
    private final String id = System.currentTimeMillis() + "_" + (new Random().nextLong());

    public DepartmentAndUserViewModel_ACTIVITY_BRIDGE(final DepartmentAndUserViewModel target) {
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
            // Each case breaks, so one event runs at most one target method and case order does
            // not matter.
            case -12:
                target.reduceUserUnconfirms();
                break;
            case -1:
                target.flushData();
                break;
        }
    }
}
