/*
 * Forwards person-selection results to a TravelApplyApprovalVM under a generated id; onEvent
 * handles only tag -5 and passes the payload to userSelected after checking its type.
 */
package cn.weldato.lightning.viewmodel.fragment.travel;

import cn.weldato.lightning.activity_bridge.BridgeInter;
import cn.weldato.lightning.event.SelectedUsersEvent;

import java.util.Random;

/**
 * 出差申请审批 对应的VM的桥梁
 */
public final class TravelApplyApprovalVM_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final TravelApplyApprovalVM target;
    public TravelApplyApprovalVM_ACTIVITY_BRIDGE(TravelApplyApprovalVM target) {
        String curTime = System.currentTimeMillis() + "";
        // The id is built once here and never changes, for example "12345_-678".
        this.id = curTime + "_" + new Random().nextLong();
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int tag, Object eventObj) {
        switch (tag) {
            case -5:
                // 选择人员的结果
                if (eventObj instanceof SelectedUsersEvent) {
                    target.userSelected((SelectedUsersEvent) eventObj);
                }
                break;
        }
    }
}
