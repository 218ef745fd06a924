/*
 * Pending-approval record bundling TripDetail reports and Action entries; both lists default to
 * empty rather than null.
 */
package cn.weldato.lightning.domain.responses.old

import cn.weldato.lightning.domain.responses.old.TripDetail.Report

/**
 * state_name, date and timestamp are private but still count in equals and toString.
 */
data class TodoApproval(
    val id: Int = 0,
    private val state_name: String = "",
    val state: Int = 0,
    private val date: String = "",
    val reports: List<Report> = listOf(),
    val actions: List<Action> = listOf(),
    val amount: String = "",
    val realname: String = "",
    val total: Int = 0,
    private val timestamp: Long = 0
)
