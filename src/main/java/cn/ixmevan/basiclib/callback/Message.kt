package cn.ixmevan.basiclib.callback

/**
 * @description Provide a commonly used interaction model，if you want an other situation for the request
 * please keep this model and translate the origin model to global model by extending this.
 *
 * 提供一个公用的交互模型。如果你想通过自己的模型进行传递，请继承此模型。
 */

open class Message(val actionCode: Int, extra: Any? = null) {
    /**
     * Only Message itself can reassign extra. Subclasses and callers can only read it.
     */
    var extra: Any? = extra
        private set

    /**
     * The empty companion lets other code add factory extensions like Message.Companion.foo().
     */
    companion object
}
