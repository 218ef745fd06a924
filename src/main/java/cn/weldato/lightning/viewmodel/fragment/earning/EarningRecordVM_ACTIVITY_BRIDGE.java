/*
 * Delivers bridge events to an EarningRecordVM; only code -8 is handled, and it hands the payload
 * to customerChose once it is checked to be a Customer.
 */
package cn.weldato.lightning.viewmodel.fragment.earning;

import cn.weldato.lightning.activity_bridge.BridgeInter;
import cn.weldato.lightning.domain.responses.old.Customer;

import java.util.Random;

/**
 * ACTIVITY_BRIDGE IMPL FILE FOR EarningRecordVM...
 */
public final class EarningRecordVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final EarningRecordVM target;

    /**
     * Millis and a random long joined by an underscore, fixed for this bridge's lifetime.
     */
    private final String id = System.currentTimeMillis() + "_" + (new Random().nextLong());

    public EarningRecordVM_ACTIVITY_BRIDGE(final EarningRecordVM target) {
        super();
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(final int _TARGET_METHOD_ID, Object _ACTIVITY_BRIDGE_PARAM_1) {
        switch (_TARGET_METHOD_ID) {
            case -8:
                // A null or non-Customer payload skips the call, so customerChose never receives
                // null from here.
                if (_ACTIVITY_BRIDGE_PARAM_1 instanceof Customer) {
                    target.customerChose((Customer) _ACTIVITY_BRIDGE_PARAM_1);
                }
                break;
        }
    }
}
