/*
 * Wraps an EmailLoginVM as a BridgeInter with its own id. onEvent ignores every key and payload,
 * so events routed here leave the view model untouched.
 */
package cn.weldato.lightning.viewmodel.fragment.login;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class EmailLoginVM_ACTIVITY_BRIDGE extends BridgeInter {

    /**
     * The id is the creation time in milliseconds, an underscore, then a random long, which may be
     * negative, giving a form like 5_-3.
     */
    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final EmailLoginVM target;

    public EmailLoginVM_ACTIVITY_BRIDGE(EmailLoginVM target) {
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
