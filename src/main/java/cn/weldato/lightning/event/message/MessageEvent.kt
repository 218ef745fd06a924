/*
 * The companion gives type 1 for a count change and 2 for a state change.
 */
package cn.weldato.lightning.event.message

/** Unread messages: whether the message bar shows, for a count or a state change. */
class MessageEvent(val type: Int, val visible: Boolean) {
    companion object {
        fun typeMessageCount() = 1
        fun typeMessageState() = 2
    }
}
