package cn.weldato.lightning.viewmodel.fragment.todo;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 对应待办viewmodel的桥梁
 */
public final class TodoViewModel_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final TodoViewModel target;
    public TodoViewModel_ACTIVITY_BRIDGE(TodoViewModel target) {
        String curTime = System.currentTimeMillis() + "";
        // The id joins System.currentTimeMillis() and Random.nextLong() with "_", and it is fixed
        // once at construction.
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
