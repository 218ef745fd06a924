/*
 * Gives a RegisterThirdStepVM a BridgeInter identity. Its id is computed once at construction, and
 * every event delivered to onEvent is dropped.
 */
package cn.weldato.lightning.viewmodel.fragment.login;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class RegisterThirdStepVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final RegisterThirdStepVM target;

    public RegisterThirdStepVM_ACTIVITY_BRIDGE(RegisterThirdStepVM target) {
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
