/*
 * Immutable four-field record; enabled is an Int, unlike FlowchartItem's String.
 */
package cn.weldato.lightning.domain.responses.old

data class InvoiceContent(
    val rate: String = "",
    val enabled: Int = 0,
    val id: Int = 0,
    val spmc: String = ""
)
