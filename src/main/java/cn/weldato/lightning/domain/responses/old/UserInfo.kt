package cn.weldato.lightning.domain.responses.old

/**
 * The signed-in user as the login and sign-up calls answer: company is null until the user is in
 * one.
 */
data class UserInfo(val id: Int = 0, val realname: String = "", val company: Company? = null)
