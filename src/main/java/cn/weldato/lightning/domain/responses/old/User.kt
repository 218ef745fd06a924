package cn.weldato.lightning.domain.responses.old

/**
 * A member on a quota: the roles are null when the server leaves them out.
 */
data class User(
    val realname: String = "",
    val is_admin: Boolean? = null,
    val is_cashier: Boolean? = null,
    val is_observer: Boolean? = null
)
