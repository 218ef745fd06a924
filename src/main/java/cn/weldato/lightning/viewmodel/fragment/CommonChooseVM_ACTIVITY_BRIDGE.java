/*
 * Wraps a CommonChooseVM as an activity bridge that forwards event code -6 to its onResult.
 */
package cn.weldato.lightning.viewmodel.fragment;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class CommonChooseVM_ACTIVITY_BRIDGE extends BridgeInter{



    private final CommonChooseVM target;

    public CommonChooseVM_ACTIVITY_BRIDGE(CommonChooseVM target){
        this.target = target;
    }

    /**
     * Current milliseconds and a random long joined by an underscore, such as 1234_-5678.
     */
    private final String id = System.currentTimeMillis() +"_"+new Random().nextLong();
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int what, Object data) {
        // Codes other than -6 are ignored, and the data argument is never read.
        switch (what){
            case -6:
                target.onResult();
                break;
        }
    }
}
