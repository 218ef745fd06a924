/*
 * Immutable invoice record whose fields all have defaults, so it can be built with no arguments.
 */
package cn.weldato.lightning.domain.responses.old

data class EarningInvoice(
    val spmc: String = "",
    val state:Int=0,
    val state_name: String ="",
    val finish_time: String = "",
    val rate: String = "",
    val name: String = "",
    val amount: String = "",
    val issuser_name: String = "",
    val id:Int=0,
    val invoice: Invoice?=null
)
