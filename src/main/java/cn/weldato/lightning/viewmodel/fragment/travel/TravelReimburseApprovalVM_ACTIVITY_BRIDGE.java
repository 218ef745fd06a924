/*
 * Dispatches tagged events to a TravelReimburseApprovalVM under a generated id: tag -1 calls
 * flushData, tag -5 hands a SelectedUsersEvent to userSelected, and any other tag is ignored.
 */
package cn.weldato.lightning.viewmodel.fragment.travel;

import cn.weldato.lightning.activity_bridge.BridgeInter;
import cn.weldato.lightning.event.SelectedUsersEvent;

import java.util.Random;

/**
 * 出差报销审批 对应的VM的桥梁
 */
public final class TravelReimburseApprovalVM_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final TravelReimburseApprovalVM target;
    public TravelReimburseApprovalVM_ACTIVITY_BRIDGE(TravelReimburseApprovalVM target) {
        String curTime = System.currentTimeMillis() + "";
        // The "<millis>_<random long>" id is set once and returned unchanged by getId.
        this.id = curTime + "_" + new Random().nextLong();
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int tag, Object eventObj) {
        switch (tag){
            case -1: {
                //刷新
                target.flushData();
                break;
            }
            case -5: {
                // 选择人员的结果
                if (eventObj instanceof SelectedUsersEvent) {
                    target.userSelected((SelectedUsersEvent) eventObj);
                }
                break;
            }
        }
    }
}
