package cn.weldato.lightning.domain.responses

import java.io.Serializable

/**
 * An invoice in the invoice folder: its numbers, amounts, buyer (gf*) and seller (xf*), and its
 * cost lines. invoice_type 14 marks an invoice kept for reimbursement.
 */
data class InvoiceDetail(
    val id: Int = 0,
    val title: String = "",
    val invoice_type: Int = 0,
    val invoice_state: Int = 0,
    val fpzl: String = "",
    val fpdm: String = "",
    val fphm: String = "",
    val kprq: String = "",
    val jym: String = "",
    val je: String = "",
    val se: String = "",
    val jshj: String = "",
    val gfmc: String = "",
    val gfsbh: String = "",
    val gfdzdh: String = "",
    val gfyhzh: String = "",
    val xfmc: String = "",
    val xfsbh: String = "",
    val xfdzdh: String = "",
    val xfyhzh: String = "",
    val file: String = "",
    val details: List<Details> = emptyList()
) : Serializable {

    /**
     * One cost line, as the four columns of the cost-detail screen show it; itemType picks the
     * row's look (CostDetailVM.TYPE_INFO or TYPE_CLAIM).
     */
    data class Details(
        val itemType: Int = 0,
        val text0: String = "",
        val text1: String = "",
        val text2: String = "",
        val text3: String = ""
    ) : Serializable
}
