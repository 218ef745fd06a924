/*
 * Routes bridge events to a ReimbursementViewModel. Only key -1 is handled, and it calls flush
 * when its payload is an Integer.
 */
package cn.weldato.lightning.viewmodel.fragment.reimburse;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class ReimbursementViewModel_ACTIVITY_BRIDGE extends BridgeInter {

    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final ReimbursementViewModel target;

    public ReimbursementViewModel_ACTIVITY_BRIDGE(ReimbursementViewModel target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int key, Object object) {
        switch (key) {
            case -1:
                // A -1 event with a null or non-Integer payload is skipped, so flush is never
                // called with a value that failed the check.
                if (object instanceof Integer)
                    target.flush((Integer) object);
                break;
        }
    }
}
