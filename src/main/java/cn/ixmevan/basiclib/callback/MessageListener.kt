package cn.ixmevan.basiclib.callback

/**
 * Simply discription：Expand-class cannot do the mission of Fragment or VM ，on that happens，Call your FragmentActivity.
 *
 * 拓展类不能及时接收Fragment与VM中的情景，当确实需要对Fragment对应的Activity进行回调时，
 * 你可以通过该接口实现回调。
 */
interface MessageListener {
    /**
     * Gets every message except -127 and -126 that neither handleMessage nor interceptMessage
     * returned true for.
     */
    fun onMessage(message:Message)
}
