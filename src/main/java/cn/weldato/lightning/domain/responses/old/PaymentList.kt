/*
 * Holds payment list items alongside pages and total, which are kept as different types.
 */
package cn.weldato.lightning.domain.responses.old

data class PaymentList(
    val pages: Int = 0,
    val total: String = "",
    val payments: List<PaymentListItem> = listOf()
)
