package cn.weldato.lightning.processor.activty_bridge

/**
 * Marks the method of a [UseBridge] model that its bridge calls for the event code [action].
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class EventMethod(val action: Int)
