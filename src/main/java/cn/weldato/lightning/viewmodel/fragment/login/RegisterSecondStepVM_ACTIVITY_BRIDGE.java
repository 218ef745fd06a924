/*
 * Connects a RegisterSecondStepVM to a BridgeInter with a timestamp-and-random id. Since onEvent
 * does nothing, no event changes this view model.
 */
package cn.weldato.lightning.viewmodel.fragment.login;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class RegisterSecondStepVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final RegisterSecondStepVM target;

    public RegisterSecondStepVM_ACTIVITY_BRIDGE(RegisterSecondStepVM target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns immediately for every key, and the object argument may be anything, including null.
     */
    @Override
    public void onEvent(int key, Object object) {

    }
}
