package cn.weldato.lightning.common.events

/**
 * The kinds of business the app handles.
 */
enum class BusinessEnum {
    EARNING, PAYMENT, REIMBURSEMENT, BORROW, TRAVEL
}
