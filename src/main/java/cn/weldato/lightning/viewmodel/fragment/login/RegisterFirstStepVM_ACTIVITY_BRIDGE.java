/*
 * Forwards bridge events to a RegisterFirstStepVM under a per-instance id. Only key -6 has an
 * effect, and it calls finish on the target.
 */
package cn.weldato.lightning.viewmodel.fragment.login;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class RegisterFirstStepVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final RegisterFirstStepVM target;

    public RegisterFirstStepVM_ACTIVITY_BRIDGE(RegisterFirstStepVM target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int key, Object object) {
        // Any key other than -6 falls out of the switch and is ignored. The payload object is
        // never read.
        switch (key) {
            case -6:
                target.finish();
                break;
        }
    }
}
