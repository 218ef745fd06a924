/*
 * Forwards bridge events to an AmountLimitVM: code -5 with a SelectedUsersEvent payload calls
 * userSelected, and every other code or payload is dropped.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise;

import cn.weldato.lightning.activity_bridge.BridgeInter;
import cn.weldato.lightning.event.SelectedUsersEvent;

import java.util.Random;

/**
 * ACTIVITY_BRIDGE IMPL FILE FOR AmountLimitVM...
 */
public final class AmountLimitVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final AmountLimitVM target;

    /**
     * Built once from millis, an underscore and a random long; getId returns it unchanged.
     */
    private final String id = System.currentTimeMillis() + "_" + (new Random().nextLong());

    public AmountLimitVM_ACTIVITY_BRIDGE(final AmountLimitVM target) {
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
            case -5:
                // Because of this instanceof test a null payload is ignored rather than passed on.
                if (_ACTIVITY_BRIDGE_PARAM_1 instanceof SelectedUsersEvent) {
                    target.userSelected((SelectedUsersEvent) _ACTIVITY_BRIDGE_PARAM_1);
                }
                break;
        }
    }
}
