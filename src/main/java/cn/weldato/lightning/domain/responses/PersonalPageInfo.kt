/*
 * Groups eight sections, each a total plus a list of Rows, into one immutable value with no
 * defaults, so every argument must be supplied.
 */
package cn.weldato.lightning.domain.responses

data class PersonalPageInfo(
        val payments: Payments,
        val incomes: Incomes,
        val invoices: Invoices,
        private val expense_todo: ExpenseTodo,
        private val income_todo: IncomeTodo,
        val trips: Trips,
        val covers: Covers,
        val lends: Lends
) {
    data class Payments(
            private val total: Int,
            val rows: List<Rows>
    )

    data class Incomes(
            val total: Int,
            private val rows: List<Rows>
    )

    data class Invoices(
            val total: Int,
            private val rows: List<Rows>
    )

    data class ExpenseTodo(
            private val total: Int,
            private val rows: List<Rows>
    )

    data class IncomeTodo(
            private val total: Int,
            private val rows: List<Rows>
    )

    data class Trips(
            val total: Int,
            private val rows: List<Rows>
    )

    data class Covers(
            private val total: Int,
            val rows: List<Rows>
    )

    data class Lends(
            val total: Int,
            private val rows: List<Rows>
    )

    /**
     * Shared by all eight sections; callers can read count and state, while state_name stays
     * private.
     */
    data class Rows(
            val count: Int,
            val state: Int,
            private val state_name: String)
}
