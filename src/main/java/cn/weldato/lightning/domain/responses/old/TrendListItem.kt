/*
 * Holds one trend point: an amount plus day and month strings, with the year kept private.
 */
package cn.weldato.lightning.domain.responses.old

data class TrendListItem(
    val amount: String = "",
    val day: String = "",
    val month: String = "",
    private val year: String = ""
)
