/*
 * Forwards bridge events to a UserEditVM; code -11 passes a kotlin Pair payload to
 * departmentSelected, and other codes or payloads are dropped.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

import kotlin.Pair;

/**
 * ACTIVITY_BRIDGE IMPL FILE FOR UserEditVM...
 */
public final class UserEditVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final UserEditVM target;

    /**
     * Built once from millis and a random long.
     */
    private final String id = System.currentTimeMillis() + "_" + (new Random().nextLong());

    public UserEditVM_ACTIVITY_BRIDGE(final UserEditVM target) {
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
            case -11:
                // The check and cast use the raw Pair type, so the Pair's element types are not
                // verified here.
                if (_ACTIVITY_BRIDGE_PARAM_1 instanceof Pair) {
                    target.departmentSelected((Pair) _ACTIVITY_BRIDGE_PARAM_1);
                }
                break;
        }
    }
}
