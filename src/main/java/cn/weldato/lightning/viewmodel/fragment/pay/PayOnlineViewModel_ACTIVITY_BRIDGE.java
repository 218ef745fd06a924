/*
 * Forwards bridge events to a PayOnlineViewModel under a per-instance id. Key -6 calls finish on
 * the target, and every other key is ignored.
 */
package cn.weldato.lightning.viewmodel.fragment.pay;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class PayOnlineViewModel_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final PayOnlineViewModel target;

    public PayOnlineViewModel_ACTIVITY_BRIDGE(PayOnlineViewModel target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int key, Object object) {
        // The payload is never read, so a -6 event finishes the target even when its object is
        // null.
        switch (key) {
            case -6:
                target.finish();
                break;
        }
    }
}
