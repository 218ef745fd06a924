/*
 * Routes bridge events to a PayApplyDetailVM. Key -6 finishes the target, key -5 passes a
 * SelectedUsersEvent payload to userSelected, and all other keys are ignored.
 */
package cn.weldato.lightning.viewmodel.fragment.pay;

import cn.weldato.lightning.activity_bridge.BridgeInter;
import cn.weldato.lightning.event.SelectedUsersEvent;

import java.util.Random;

public final class PayApplyDetailVM_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final PayApplyDetailVM target;

    public PayApplyDetailVM_ACTIVITY_BRIDGE(PayApplyDetailVM target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int key, Object object) {
        switch (key) {
            case -6:
                target.finish();
                break;
            case -5:
                // The instanceof check also rejects null, so a -5 event whose payload is missing
                // or of another type is dropped instead of causing a ClassCastException.
                if (object instanceof SelectedUsersEvent)
                    target.userSelected((SelectedUsersEvent) object);
                break;
        }
    }
}
