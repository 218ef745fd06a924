/*
 * Couples a HomeCommonItemViewModel with a generated id exposed by getId; onEvent accepts any tag
 * and payload, including null, and does nothing with them.
 */
package cn.weldato.lightning.viewmodel.item;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 对应首页常用Item的ViewModel的桥梁
 */
public final class HomeCommonItemViewModel_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final HomeCommonItemViewModel target;
    public HomeCommonItemViewModel_ACTIVITY_BRIDGE(HomeCommonItemViewModel target) {
        String curTime = System.currentTimeMillis() + "";
        // The id concatenates the clock, "_", and a random long.
        this.id = curTime + "_" + new Random().nextLong();
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int tag, Object eventObj) {
    }
}
