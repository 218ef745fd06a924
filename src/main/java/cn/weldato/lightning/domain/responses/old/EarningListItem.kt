/*
 * Immutable row of earning amounts kept as strings, plus an integer id and state.
 */
package cn.weldato.lightning.domain.responses.old

/**
 * Defaults give an empty row; organization defaults to a new Customer() rather than null.
 */
data class EarningListItem(
    val receive_amount: String = "",
    val project_name: String = "",
    val unreceive_amount: String = "",
    val number: String = "",
    val state_name: String = "",
    val name: String = "",
    val date: String = "",
    val amount: String = "",
    val invoice_amount: String = "",
    val uninvoice_amount: String = "",
    val id: Int = 0,
    val state: Int = 0,
    val realname: String = "",
    val organization: Customer = Customer()
)
