package cn.weldato.lightning.common.events

/**
 * Asks the borrow list to take its filter again; refresh: reload it now.
 */
class BorrowFilterRequest(val refresh: Boolean)
