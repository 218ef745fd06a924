package cn.weldato.lightning.domain.responses.old

import java.io.Serializable

/**
 * 说明：  返回公司成员的信息
 *
 *变量名    类型    说明
id  int 用户ID
username    String  用户名
realname    String  真实姓名
password    String  密码
email   String  邮箱
is_active   String  是否激活
is_admin    String  是否是管理员
is_observer String  是否是审批者
is_creator  String  是否是创建者
is_cashier  String  是否是出纳员
account_type    int 账号类型
bind_id int 绑定ID
account_bank    String  开户银行
account_number  String  银行账号
submit_to   int 审批者
approve_to  int 创建者

 */
data class CompanyUser(
        val account_type: Int = 0,
        val approve_to: Int = 0,
        val email: String = "",
        val id: Int = 0,
        val is_active: String = "",
        val is_admin: String = "",
        val is_creator: String = "",
        val is_observer: String = "",
        val realname: String = "",
        val is_cashier: String = "",
        val submit_to: Int = 0,
        val username: String = "",
        val password: String = "",
        val account_bank: String = "",
        val account_number: String = "",
        val bind_id: Int = 0
) : Serializable
