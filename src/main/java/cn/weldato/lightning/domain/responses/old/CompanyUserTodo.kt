package cn.weldato.lightning.domain.responses.old

/**
 * 说明：  公司成员的待办项
 *
变量名 类型  说明
realname    String  真实姓名
date    String  时间
* */
data class CompanyUserTodo(
        val username: String = "",
        val account_type:Int=0,
        val realname: String = "",
        val timestamp: Long = 0,
        val email: String = "",
        val date: String = "",
        val user_id: Int = 0,
        val id: Int = 0
)
