/*
 * Routes bridge events to an InvoiceDetailViewModel. Key -6 calls onResult on the target rather
 * than finish, and other keys do nothing.
 */
package cn.weldato.lightning.viewmodel.fragment.receipt;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class InvoiceDetailViewModel_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final InvoiceDetailViewModel target;

    public InvoiceDetailViewModel_ACTIVITY_BRIDGE(InvoiceDetailViewModel target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int key, Object object) {
        // The event object is not passed on, so onResult gets no payload from this event.
        switch (key) {
            case -6:
                target.onResult();
                break;
        }
    }
}
