/*
 * Binds a ForgetVerifyVM to a BridgeInter. getId returns the id fixed at construction, and onEvent
 * discards all events.
 */
package cn.weldato.lightning.viewmodel.fragment.login;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class ForgetVerifyVM_ACTIVITY_BRIDGE extends BridgeInter {

    /**
     * The id is set once per bridge instance and stays the same for that instance's lifetime.
     */
    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final ForgetVerifyVM target;

    public ForgetVerifyVM_ACTIVITY_BRIDGE(ForgetVerifyVM target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int key, Object object) {

    }
}
