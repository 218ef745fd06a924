/*
 * Routes bridge events to a ReimburseDetailViewModel. Key -5 delivers a SelectedUsersEvent to
 * userSelected, key -1 calls initData, and any other key is ignored.
 */
package cn.weldato.lightning.viewmodel.fragment.reimburse;

import cn.weldato.lightning.activity_bridge.BridgeInter;
import cn.weldato.lightning.event.SelectedUsersEvent;

import java.util.Random;

public final class ReimburseDetailViewModel_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final ReimburseDetailViewModel target;

    public ReimburseDetailViewModel_ACTIVITY_BRIDGE(ReimburseDetailViewModel target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int key, Object object) {
        switch (key) {
            case -5:
                // A null payload or one of another type fails the instanceof test and is skipped.
                if (object instanceof SelectedUsersEvent)
                    target.userSelected((SelectedUsersEvent) object);
                break;
            case -1:
                // The -1 branch ignores the event object and calls initData whatever the payload
                // is.
                target.initData();
                break;
        }
    }
}
