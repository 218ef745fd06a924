/*
 * Carries one trip expense entry; budget and actual amounts are text.
 */
package cn.weldato.lightning.domain.responses.old

/**
 * Properties default to empty or zero; times are strings.
 */
data class TodoTripExpense(
  val state_name: String = "",
  val state: Int = 0,
  val date: String = "",
  val realname: String = "",
  val finish_time: String = "",
  val start_time: String = "",
  val destination: String = "",
  val budget_amount: String = "",
  val reason: String = "",
  val amount: String = "",
  val timestamp: Long = 0,
  val id: Int = 0
)
