/*
 * Holds one list of lends. total is text, while pages is private and has no getter.
 */
package cn.weldato.lightning.domain.responses.old

data class LoanList(
    val total: String = "",
    private val pages: Int = 0,
    val lends: List<LoanListItem> = emptyList()
)
