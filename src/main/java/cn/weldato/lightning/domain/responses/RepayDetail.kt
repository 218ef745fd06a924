/*
 * Groups one record's state, amount, comment and ids with nested reports, their receipts, action
 * entries and log entries, all as immutable data classes whose equality and copy follow the
 * data-class rules.
 */
package cn.weldato.lightning.domain.responses

/**
 * No constructor parameter has a default, so all ten values must be supplied; the actions list
 * reuses the nested Actions type of ReimburseDetail.
 */
data class RepayDetail(
    val state_name: String,
    val state: Int,
    val expire_time: String,
    val amount: String,
    val comment: String,
    val id: Int,
    val cover_id: Int,
    val reports: List<Reports>,
    val actions: List<ReimburseDetail.Actions>,
    val repay_log: List<RepayLog>
) {
    /**
     * Both fields have defaults, so Reports() gives a blank name and no receipts.
     */
    data class Reports(
        val name: String = "",
        val receipts: List<Receipts> = emptyList()
    ) {
        /**
         * All nineteen fields default to an empty string or zero, and amounts and dates are kept
         * as unparsed strings.
         */
        data class Receipts(
            val origin_amount: String = "",
            val number: String = "",
            val currency_name: String = "",
            val id: Int = 0,
            val realname: String = "",
            val cover_id: Int = 0,
            val is_einvoice: Int = 0,
            val foreign_code: String = "",
            val project_name: String = "",
            val image_path: String = "",
            val memo: String = "",
            val subject_name: String = "",
            val thumb_path: String = "",
            val date: String = "",
            val currency_id: Int = 0,
            val vat_amount: String = "",
            val is_invoice: Int = 0,
            val invoice_state: Int = 0,
            val amount: String = ""
        )
    }

    /**
     * Every field defaults to an empty string or 0, so an entry can be built from any subset of
     * named arguments.
     */
    data class RepayLog(
        val finish: String = "",
        val user_id: Int = 0,
        val realname: String = "",
        val comment: String = "",
        val start: String = "",
        val action: String = "",
        val id: Int = 0
    )
}
