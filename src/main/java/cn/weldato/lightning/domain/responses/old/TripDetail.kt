/*
 * Holds one trip record as immutable values: applicant, dates, destination, money fields, state,
 * and nested lists of logs, attachments, reports, actions and legs.
 */
package cn.weldato.lightning.domain.responses.old

import cn.weldato.lightning.domain.responses.ReimburseDetail.Logs as Log

/**
 * Every parameter has a default, so construction with no arguments works and absent values read as
 * empty text, zero or empty lists; both log lists use the reimbursement log type.
 */
data class TripDetail(
    val expense_logs: List<Log> = listOf(),
    val apply_logs: List<Log> = listOf(),
    val realname: String = "",
    val number: String = "",
    val state: Int = 0,
    val finish_time: String = "",
    val start_time: String = "",
    val destination: String = "",
    val attachments: List<Attachment> = listOf(),
    val reason: String = "",
    val reports: List<Report> = listOf(),
    val days: String = "",
    val subsidy: String = "",
    val state_name: String = "",
    val amount: String = "",
    val actions: List<Action> = listOf(),
    val details: List<TripDetailDetail> = listOf(),
    val memo: String = "",
    val budget_amount: String = "",
    val date: String = ""
) {

    data class Report(
        val receipt_count: Int = 0,
        val title: String = "",
        val amount: String = "",
        val date: String = "",
        val id: Int = 0,
        val state: Int = 0,
        val cmt_count: Int = 0
    )
}
