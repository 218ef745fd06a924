package cn.weldato.lightning.processor.activty_bridge

/**
 * Marks a view model (or row model) that receives events from the pages it opened: its
 * `<Name>_ACTIVITY_BRIDGE` class routes them ([cn.weldato.lightning.activity_bridge.ActivityHandler]
 * creates it when the model is made).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class UseBridge
