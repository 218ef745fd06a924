/*
 * Wraps a ReceiptDetailViewModel as a BridgeInter with a timestamp-plus-random id. Every event
 * reaching onEvent is discarded.
 */
package cn.weldato.lightning.viewmodel.fragment.reimburse;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class ReceiptDetailViewModel_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final ReceiptDetailViewModel target;

    public ReceiptDetailViewModel_ACTIVITY_BRIDGE(ReceiptDetailViewModel target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Nothing is dispatched for any key, and null or typed payloads are treated the same.
     */
    @Override
    public void onEvent(int key, Object object) {

    }
}
