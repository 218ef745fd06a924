package cn.weldato.lightning.common.events

/**
 * Asks the reimbursement list to take its filter again; refresh: reload it now.
 */
class ReimbursementFilterRequest(val refresh: Boolean)
