/*
 * Wraps a MyCommonVM as an activity bridge reacting to no event codes.
 */
package cn.weldato.lightning.viewmodel.activity;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class MyCommonVM_ACTIVITY_BRIDGE extends BridgeInter{



    private final MyCommonVM target;

    public MyCommonVM_ACTIVITY_BRIDGE(MyCommonVM target){
        this.target = target;
    }

    /**
     * Current milliseconds and a random long, joined by an underscore (for example 1234_-5678),
     * fixed once per instance.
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
