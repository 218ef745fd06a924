/*
 * Response record for one loan that borrows its log types from ReimburseDetail and RepayDetail, so
 * changing those nested classes reshapes logs and repay_logs here.
 */
package cn.weldato.lightning.domain.responses.old

import cn.weldato.lightning.domain.responses.ReimburseDetail
import cn.weldato.lightning.domain.responses.RepayDetail.RepayLog

data class LoanDetail(
    val realname: String = "",
    private val state_name: String = "",
    val date: String = "",
    val amount: String = "",
    val expire_time: String = "",
    val state: Int = 0,
    val reason: String = "",
    val balance: String = "",
    val number: String = "",
    private val id: Int = 0,
    val actions: List<Action> = emptyList(),
    val logs: List<ReimburseDetail.Logs> = emptyList(),
    val repay_logs: List<RepayLog> = emptyList(),
    val attachments: List<Attachment> = emptyList()
)
