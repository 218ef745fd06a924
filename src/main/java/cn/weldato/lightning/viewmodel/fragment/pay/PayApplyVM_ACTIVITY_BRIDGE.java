/*
 * Routes bridge events to a PayApplyVM by key. Key -7 carries a Supplier for supplierSelected and
 * key 0 carries a List for fileSelected. Any other key, a null payload or a payload of another
 * type does nothing.
 */
package cn.weldato.lightning.viewmodel.fragment.pay;

import cn.weldato.lightning.activity_bridge.BridgeInter;
import cn.weldato.lightning.domain.responses.old.Supplier;

import java.util.List;
import java.util.Random;

public final class PayApplyVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final PayApplyVM target;

    public PayApplyVM_ACTIVITY_BRIDGE(PayApplyVM target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int key, Object object) {
        switch (key) {
            case -7:
                if (object instanceof Supplier) target.supplierSelected((Supplier) object);
                break;
            case 0:
                // Any List matches whatever its element type, and that same list object goes to
                // fileSelected.
                if (object instanceof List) target.fileSelected((List) object);
                break;
        }
    }
}
