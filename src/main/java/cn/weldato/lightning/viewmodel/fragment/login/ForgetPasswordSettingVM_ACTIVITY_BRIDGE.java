/*
 * Pairs a ForgetPasswordSettingVM with a BridgeInter identity made of a timestamp and a random
 * suffix. Incoming events are accepted but have no effect on the target.
 */
package cn.weldato.lightning.viewmodel.fragment.login;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class ForgetPasswordSettingVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final ForgetPasswordSettingVM target;

    public ForgetPasswordSettingVM_ACTIVITY_BRIDGE(ForgetPasswordSettingVM target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Every key and payload, including null, returns at once without touching the target.
     */
    @Override
    public void onEvent(int key, Object object) {

    }
}
