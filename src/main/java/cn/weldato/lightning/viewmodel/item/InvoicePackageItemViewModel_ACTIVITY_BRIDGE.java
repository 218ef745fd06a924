/*
 * Wraps an InvoicePackageItemViewModel with a generated id returned by getId; onEvent is empty, so
 * events sent to this bridge never reach the ViewModel.
 */
package cn.weldato.lightning.viewmodel.item;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class InvoicePackageItemViewModel_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final InvoicePackageItemViewModel target;
    public InvoicePackageItemViewModel_ACTIVITY_BRIDGE(InvoicePackageItemViewModel target) {
        String curTime = System.currentTimeMillis() + "";
        // The id has the format "<millis>_<random long>", for example "12345_-678".
        this.id = curTime + "_" + new Random().nextLong();
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int tag, Object eventObj) {
    }
}
