package cn.weldato.lightning.domain.responses.old

/**
 * One loan of a loan list; amounts and dates are strings as sent.
 */
data class LoanListItem(
    val id: Int = 0,
    val state: Int = 0,
    val realname: String = "",
    val reason: String = "",
    val expire_time: String = "",
    val appi_time: String = "",
    val appi_user: String = "",
    val date: String = "",
    val amount: String = ""
)
