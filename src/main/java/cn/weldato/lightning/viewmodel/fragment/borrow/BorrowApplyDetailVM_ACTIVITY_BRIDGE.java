/*
 * Forwards integer-coded bridge events to one BorrowApplyDetailVM: onEvent picks a target method
 * by code and ignores any code it has no case for.
 */
package cn.weldato.lightning.viewmodel.fragment.borrow;

import cn.weldato.lightning.activity_bridge.BridgeInter;
import cn.weldato.lightning.event.SelectedUsersEvent;

import java.util.Random;

/**
 * ACTIVITY_BRIDGE IMPL FILE FOR BorrowApplyDetailVM...
 */
public final class BorrowApplyDetailVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final BorrowApplyDetailVM target;

    /**
     * Fixed at construction as the current millis, an underscore, then a random long that may be
     * negative, e.g. "1234_-56".
     */
    private final String id = System.currentTimeMillis() + "_" + (new Random().nextLong());

    public BorrowApplyDetailVM_ACTIVITY_BRIDGE(final BorrowApplyDetailVM target) {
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
            case -1:
                target.lastPageRefresh();
                break;
            case -5:
                // A null or differently typed payload fails this check, so code -5 then does
                // nothing.
                if (_ACTIVITY_BRIDGE_PARAM_1 instanceof SelectedUsersEvent) {
                    target.userSelected((SelectedUsersEvent) _ACTIVITY_BRIDGE_PARAM_1);
                }
                break;
        }
    }
}
