package cn.ixmevan.basiclib.callback

/**
 * Simply discription：This interface will build the callback view for other source，you could define your action code
 * at the client application.
 *
 * ActionSource：动作源。一般意味着一些视图动作在该场景下进行消费，可直接连接为"点击"、"刷新"、"加载"等动作。
 *  redefine.You could redefine your origin action with interface from this to global model.
 *
 * 跨层传递通用模型，如果你需要向上传递点击等事件，必须通过此接口进行转
 */

interface ActionSource {
    /**
     * Action code from the client app. Avoid -127 and -126 if it is forwarded as
     * Message.actionCode, since BaseFragment consumes those.
     */
    val action: Int
}
