/*
 * Groups earning items with a text total and an integer page count.
 */
package cn.weldato.lightning.domain.responses.old

data class EarningList(
    val total: String = "",
    val pages: Int = 0,
    val incomes: List<EarningListItem> = listOf()
)
