/*
 * Attaches a FileExtraViewModel to a BridgeInter. It exposes a fixed per-instance id, and every
 * event passed to onEvent is ignored.
 */
package cn.weldato.lightning.viewmodel.fragment.pay;

import cn.weldato.lightning.activity_bridge.BridgeInter;

import java.util.Random;

public final class FileExtraViewModel_ACTIVITY_BRIDGE extends BridgeInter {

    /**
     * Two bridges created in the same millisecond still get distinct ids unless their random longs
     * coincide.
     */
    private final String id = System.currentTimeMillis() + "_" + new Random().nextLong();
    private final FileExtraViewModel target;

    public FileExtraViewModel_ACTIVITY_BRIDGE(FileExtraViewModel target) {
        this.target = target;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onEvent(int key, Object object) {

    }
}
