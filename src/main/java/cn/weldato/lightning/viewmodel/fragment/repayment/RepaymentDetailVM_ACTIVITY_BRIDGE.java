/*
 * Routes tagged events to a RepaymentDetailVM under a generated id; onEvent acts only on tag -1,
 * which calls lastPageRefresh on the target and does not read eventObj.
 */
package cn.weldato.lightning.viewmodel.fragment.repayment;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 查看借款明细对应的ViewModel的桥梁
 */
public final class RepaymentDetailVM_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final RepaymentDetailVM target;
    public RepaymentDetailVM_ACTIVITY_BRIDGE(RepaymentDetailVM target) {
        String curTime = System.currentTimeMillis() + "";
        // The id has the form "<millis>_<random long>", and the random part may be negative.
        this.id = curTime + "_" + new Random().nextLong();
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int tag, Object eventObj) {
        // Tags other than -1 fall through the switch and do nothing.
        switch (tag) {
            case -1: {
                //刷新
                target.lastPageRefresh();
                break;
            }
        }
    }
}
