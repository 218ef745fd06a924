/*
 * Wraps a BatchOperationViewModel as a BridgeInter whose id comes from the current millisecond
 * plus a random long. onEvent acts on no key, so this bridge only supplies an identity.
 */
package cn.weldato.lightning.viewmodel.fragment.pay;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class BatchOperationViewModel_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final BatchOperationViewModel target;

    public BatchOperationViewModel_ACTIVITY_BRIDGE(BatchOperationViewModel target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * No key is handled here, and the object argument is never inspected.
     */
    @Override
    public void onEvent(int key, Object object) {

    }
}
