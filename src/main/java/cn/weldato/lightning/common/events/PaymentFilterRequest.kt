package cn.weldato.lightning.common.events

/**
 * Asks the payment list to take its filter again; refresh: reload it now.
 */
class PaymentFilterRequest(val refresh: Boolean)
