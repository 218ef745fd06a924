package cn.weldato.lightning.viewmodel.fragment.todo;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

/**
 * 待办 中所有一级Tab所对应的ViewModel的桥梁
 */
public final class TodoAllViewModel_ACTIVITY_BRIDGE extends BridgeInter {
    private final String id;
    private final TodoAllViewModel target;
    public TodoAllViewModel_ACTIVITY_BRIDGE(TodoAllViewModel target) {
        String curTime = System.currentTimeMillis() + "";
        // Bridges created in the same millisecond differ only by the random long after the
        // underscore.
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
