/*
 * Wraps a MoreSettingViewModel as an activity bridge that reacts to no event codes.
 */
package cn.weldato.lightning.viewmodel.fragment;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class MoreSettingViewModel_ACTIVITY_BRIDGE extends BridgeInter{



    private final MoreSettingViewModel target;

    public MoreSettingViewModel_ACTIVITY_BRIDGE(MoreSettingViewModel target){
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
