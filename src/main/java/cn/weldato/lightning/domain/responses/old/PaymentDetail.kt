/*
 * Holds one payment record as an immutable value: an organization, lists of actions, attachments,
 * logs and invoices, plus amount, currency, state, project and subject fields. Every property has
 * a default, so PaymentDetail() builds an empty record.
 */
package cn.weldato.lightning.domain.responses.old

import cn.weldato.lightning.domain.responses.ReimburseDetail

/**
 * Amounts and currency_rate are strings, so arithmetic must parse them first; ids, state, method
 * and is_invoice default to 0.
 */
data class PaymentDetail(
    val organization: Supplier = Supplier(),
    val actions: List<Action> = listOf(),
    val attachments: List<Attachment> = listOf(),
    val logs: List<ReimburseDetail.Logs> = listOf(),
    val invoices: List<Invoice> = listOf(),
    val number: String = "",
    val pay_time: String = "",
    val realname: String = "",
    val create_time: String = "",
    val pay_content: String = "",
    val state_name: String = "",
    val subject_id: Int = 0,
    val id: Int = 0,
    val state: Int = 0,
    val project_id: Int = 0,
    val method: Int = 0,
    val pay_reason: String = "",
    val subject_name: String = "",
    val date: String = "",
    val project_name: String = "",
    val is_invoice: Int = 0,
    val amount: String = "",
    val pay_other: String = "",
    val vat_amount: String = "",
    val origin_amount: String = "",
    val currency_name: String = "",
    val currency_id: Int = 0,
    val currency_rate: String = "",
    val foreign_code: String = ""
)
