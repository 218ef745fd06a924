/*
 * Pairs a SubmitReceiptConfirmVM with a BridgeInter identity. onEvent has an empty body, so the
 * view model receives no events through this bridge.
 */
package cn.weldato.lightning.viewmodel.fragment.pay;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class SubmitReceiptConfirmVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final SubmitReceiptConfirmVM target;

    public SubmitReceiptConfirmVM_ACTIVITY_BRIDGE(SubmitReceiptConfirmVM target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * All keys fall through with no action, whatever the object argument holds.
     */
    @Override
    public void onEvent(int key, Object object) {

    }
}
