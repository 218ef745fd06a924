/*
 * Binds a PasswordResetVM to the bridge under a random-suffixed id; onEvent has no body, so events
 * addressed to this bridge change nothing.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * ACTIVITY_BRIDGE IMPL FILE FOR PasswordResetVM...
 */
public final class PasswordResetVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final PasswordResetVM target;

    /**
     * Millis, an underscore and a random long, fixed at construction.
     */
    private final String id = System.currentTimeMillis() + "_" + (new Random().nextLong());

    public PasswordResetVM_ACTIVITY_BRIDGE(final PasswordResetVM target) {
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
