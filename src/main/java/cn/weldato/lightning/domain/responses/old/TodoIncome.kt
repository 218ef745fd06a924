/*
 * Pending-income record whose invoice_amount and amount are held as strings, not numbers.
 */
package cn.weldato.lightning.domain.responses.old

/**
 * state_name and timestamp are private but still count in equals.
 */
data class TodoIncome(
    private val state_name: String = "",
    val state: Int = 0,
    val date: String = "",
    val project_name: String = "",
    val name: String = "",
    val invoice_amount: String = "",
    private val timestamp: Long = 0,
    val amount: String = "",
    val id: Int = 0,
    val realname: String = ""
)
