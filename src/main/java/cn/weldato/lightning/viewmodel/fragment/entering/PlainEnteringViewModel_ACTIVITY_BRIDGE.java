/*
 * Forwards bridge events to a PlainEnteringViewModel, calling save with the payload when it is an
 * Integer.
 */
package cn.weldato.lightning.viewmodel.fragment.entering;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * ACTIVITY_BRIDGE IMPL FILE FOR PlainEnteringViewModel...
 */
public final class PlainEnteringViewModel_ACTIVITY_BRIDGE extends BridgeInter {

    private final PlainEnteringViewModel target;

    private final String id = System.currentTimeMillis() + "_" + (new Random().nextLong());

    public PlainEnteringViewModel_ACTIVITY_BRIDGE(final PlainEnteringViewModel target) {
        super();
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(final int _TARGET_METHOD_ID, Object _ACTIVITY_BRIDGE_PARAM_1) {
        // The method code is not checked: any code with an Integer payload, e.g. -1 with 3, calls
        // save(3), and any other payload, null included, is dropped.
        if (_ACTIVITY_BRIDGE_PARAM_1 instanceof Integer) {
            target.save((Integer) _ACTIVITY_BRIDGE_PARAM_1);
        }
    }
}
