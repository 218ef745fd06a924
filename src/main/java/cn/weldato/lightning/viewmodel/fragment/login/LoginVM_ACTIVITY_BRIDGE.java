/*
 * Holds a LoginVM behind a BridgeInter whose id is fixed per instance. No event key reaches the
 * view model, because onEvent has an empty body.
 */
package cn.weldato.lightning.viewmodel.fragment.login;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class LoginVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final LoginVM target;

    public LoginVM_ACTIVITY_BRIDGE(LoginVM target) {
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
