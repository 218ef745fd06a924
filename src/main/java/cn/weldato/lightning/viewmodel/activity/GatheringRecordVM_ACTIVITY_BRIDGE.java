/*
 * Wraps a GatheringRecordVM as an activity bridge that reacts to no event codes.
 */
package cn.weldato.lightning.viewmodel.activity;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class GatheringRecordVM_ACTIVITY_BRIDGE extends BridgeInter{



    private final GatheringRecordVM target;

    public GatheringRecordVM_ACTIVITY_BRIDGE(GatheringRecordVM target){
        this.target = target;
    }

    /**
     * Current milliseconds and a random long, joined by an underscore (for example 1234_-5678),
     * fixed once for each instance.
     */
    private final String id = System.currentTimeMillis() +"_"+new Random().nextLong();
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int what, Object data) {

    }
}
