/*
 * Pairs a quota amount, kept as text, with a list of users.
 */
package cn.weldato.lightning.domain.responses.old

data class LimitAmount(
    val amount_quota: String = "",
    val users: List<User> = emptyList()
)
