package cn.weldato.lightning.common.events

/**
 * Asks the reimbursement list to take its filter again (the list of viewType 1, or of viewType 2
 * whose first id is categoryIds' first); refresh: reload it now.
 */
class ReimbursementFilterRequest(val refresh: Boolean) {
    var viewType: Int? = null
    var categoryIds: List<Int>? = null
    var typeIds: List<Int>? = null
    var memberIds: List<Int>? = null
    var dateIds: List<Int>? = null
    var dateType: Int? = null
    var startDate: String? = null
    var endDate: String? = null
    var title: String? = null
}
