/*
 * Connects models to the pages they open: bridgeOf finds the nearest class marked UseBridge,
 * builds the class named after it with _ACTIVITY_BRIDGE by reflection and registers it in the
 * pool, and intentOf builds the intent with the extras and that bridge's id.
 */
package cn.weldato.lightning.activity_bridge

import android.content.Context
import android.content.Intent

import cn.weldato.lightning.processor.activty_bridge.UseBridge

/**
 * Opens pages for the models: the intent carries the extras and the id of the opener's bridge,
 * so that the page can send events back to it.
 */
object ActivityHandler {
    const val INTENT_ACTIVITY_BRIDGE_ID = "intent_activity_bridge_id"
    const val INTENT_ACTIVITY_BRIDGE_REQUEST_ID = "intent_activity_bridge_request_id"

    /**
     * The bridge of a [UseBridge] model (its `<Name>_ACTIVITY_BRIDGE` class), registered in
     * [EventTargetPool]; null for a model without one.
     */
    @JvmStatic
    fun bridgeOf(target: Any): BridgeInter? {
        var type: Class<*>? = target.javaClass
        // Walks up the superclasses, so a subclass of a marked model gets the marked class's
        // bridge, whose constructor takes that class.
        while (type != null && !type.isAnnotationPresent(UseBridge::class.java)) type = type.superclass
        if (type == null) return null
        val bridge = Class.forName(type.name + "_ACTIVITY_BRIDGE").getConstructor(type).newInstance(target) as BridgeInter
        EventTargetPool.register(bridge)
        return bridge
    }

    @JvmStatic
    fun intentOf(context: Context, cls: Class<*>, bridge: BridgeInter?, vararg params: Pair<String, Any?>): Intent {
        val intent = Intent(context, cls)
        params.forEach { DataReceiverSender.putData(intent, it) }
        // Without a bridge the id extra is left out.
        bridge?.let { intent.putExtra(INTENT_ACTIVITY_BRIDGE_ID, it.getId()) }
        return intent
    }
}
