/*
 * Carries one lend approval entry as immutable fields.
 */
package cn.weldato.lightning.domain.responses.old

/**
 * All properties default to empty or zero; amount is text.
 */
data class TodoLendApproval(
  val date: String = "",
  val timestamp: Long = 0,
  val realname: String = "",
  val amount: String = "",
  val number: String = "",
  val reason: String = "",
  val create_time: String = "",
  val expire_time: String = "",
  val id: Int = 0,
  val state_name: String = "",
  val state: Int = 0
)
