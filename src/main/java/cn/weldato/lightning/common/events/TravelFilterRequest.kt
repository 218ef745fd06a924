package cn.weldato.lightning.common.events

/**
 * Asks the travel list to take its filter again; refresh: reload it now.
 */
class TravelFilterRequest(val refresh: Boolean)
