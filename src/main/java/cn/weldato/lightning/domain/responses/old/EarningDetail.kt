/*
 * Holds one earning record: string amounts, counts, project fields, a Customer organization, and
 * lists of Action and Attachment.
 */
package cn.weldato.lightning.domain.responses.old

/**
 * Amounts stay strings and are never parsed here; with every property defaulted, EarningDetail()
 * gives empty lists and an empty Customer.
 */
data class EarningDetail(
    val receive_amount: String = "",
    private val state_name: String = "",
    val project_name: String = "",
    val realname: String = "",
    val unreceive_amount: String = "",
    val amount: String = "",
    val invoice_amount: String = "",
    val uninvoice_amount: String = "",
    val number: String = "",
    val create_time: String = "",
    val actions: List<Action> = emptyList(),
    val attachments: List<Attachment> = emptyList(),
    val organization: Customer = Customer(),
    val project_id: Int = 0,
    val memo: String = "",
    val state: Int = 0,
    val transaction_count: Int = 0,
    val invoices_count: Int = 0,
    val unInvoice_count: Int = 0
)
