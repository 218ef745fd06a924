/*
 * Holds a user's real name, email, user ID and three on/off switches for email, WeChat and push,
 * all kept as strings; Serializable.
 */
package cn.weldato.lightning.domain.responses.old

import java.io.Serializable

data class PersonalCenter(
    var realname: String = "", //  真实姓名
    var send_email: String = "", //  是否发信开关
    var email: String = "", //  邮件地址
    var send_wechat: String = "", //  是否微信开关
    var send_push: String = "", //  是否推送通知开关
    var uuid: String = "" //  用户ID
) : Serializable
