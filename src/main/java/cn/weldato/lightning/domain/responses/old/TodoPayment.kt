/*
 * Carries one payment entry as immutable fields.
 */
package cn.weldato.lightning.domain.responses.old

/**
 * Properties default to empty or zero; amount stays text.
 */
data class TodoPayment(
  val state_name: String = "",
  val date: String = "",
  val timestamp: Long = 0,
  val realname: String = "",
  val state: Int = 0,
  val pay_reason: String = "",
  val amount: String = "",
  val pay_content: String = "",
  val id: Int = 0,
  val name: String = "",
  val account_name: String = ""
)
