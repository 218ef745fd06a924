/*
 * Groups to-do entries into one list per kind.
 */
package cn.weldato.lightning.domain.responses.old

/**
 * Lists default to empty; binds stays untyped.
 */
data class TodoList(
  val binds: List<Any> = listOf(),
  val covers: List<TodoApproval> = listOf(),
  val payments: List<TodoPayment> = listOf(),
  val lends: List<TodoLendApproval> = listOf(),
  val incomes: List<TodoIncome> = listOf(),
  val trips: List<TodoTripExpense> = listOf()
)
