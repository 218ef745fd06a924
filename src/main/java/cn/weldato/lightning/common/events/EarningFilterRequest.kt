package cn.weldato.lightning.common.events

/**
 * Asks the earning list to take its filter again (the list of viewType 1, or of viewType 2 whose
 * first id is categoryIds' first); refresh: reload it now.
 */
class EarningFilterRequest(val refresh: Boolean) {
    var viewType: Int? = null
    var categoryIds: List<Int>? = null
    var effectiveIds: List<Int>? = null
    var validationIds: List<Int>? = null
    var incomesFrom: String? = null
    var incomesTo: String? = null
    var budgetSource: String? = null
}
