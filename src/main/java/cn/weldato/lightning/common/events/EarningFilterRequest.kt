package cn.weldato.lightning.common.events

/**
 * Asks the earning list to take its filter again; refresh: reload it now.
 */
class EarningFilterRequest(val refresh: Boolean)
