/*
 * Describes one trip as plain fields, each defaulting to empty or zero so missing values still
 * construct.
 */
package cn.weldato.lightning.domain.responses.old

data class Trip(
    val realname: String = "",
    private val state_name: String = "",
    val finish_time: String = "",
    val start_time: String = "",
    private val destination: String = "",
    val state: Int = 0,
    val reason: String = "",
    private val data: String = "",
    val id: Int = 0,
    val budget_amount: String = "",
    val amount: String = "",
    val appi_time: String = "",
    val appi_user: String = "",
    val date: String = ""
)
