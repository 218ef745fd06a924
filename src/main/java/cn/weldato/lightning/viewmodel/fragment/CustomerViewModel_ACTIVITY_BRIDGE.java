/*
 * Wraps a CustomerViewModel as an activity bridge that forwards event code -1 to its loadData.
 */
package cn.weldato.lightning.viewmodel.fragment;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class CustomerViewModel_ACTIVITY_BRIDGE extends BridgeInter{



    private final CustomerViewModel target;

    public CustomerViewModel_ACTIVITY_BRIDGE(CustomerViewModel target){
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
        // Codes other than -1 are ignored, and the data argument is never read here.
        switch (what){
            case -1:
                target.loadData();
                break;
        }
    }
}
