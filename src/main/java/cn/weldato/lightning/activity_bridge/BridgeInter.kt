/*
 * Gives each bridge an id to be looked up by and one entry point for every event a page sends.
 */
package cn.weldato.lightning.activity_bridge

/**
 * The events that a page sends back to the model that opened it arrive here, by [getId], and are
 * turned into calls on that model ([onEvent]).
 */
abstract class BridgeInter {
    abstract fun getId(): String

    abstract fun onEvent(what: Int, data: Any?)
}
