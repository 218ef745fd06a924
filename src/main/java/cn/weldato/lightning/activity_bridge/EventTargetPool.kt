/*
 * Keeps one bridge per id in a map: registering an id again replaces the earlier bridge, and
 * unregister removes whatever bridge holds that id.
 */
package cn.weldato.lightning.activity_bridge

/**
 * The bridges of the models alive now, by id: a page sends to the model that opened it through
 * the id it was given.
 */
object EventTargetPool {
    private val targets = HashMap<String, BridgeInter>()

    @JvmStatic
    fun register(bridge: BridgeInter) {
        targets[bridge.getId()] = bridge
    }

    @JvmStatic
    fun unregister(bridge: BridgeInter) {
        targets.remove(bridge.getId())
    }

    /** A model that is gone (or never had a bridge) gets nothing. */
    @JvmStatic
    fun send(id: String, what: Int, data: Any?) {
        targets[id]?.onEvent(what, data)
    }
}
