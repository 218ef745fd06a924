package cn.weldato.lightning.common.events

/**
 * Asks the borrow list to take its filter again (the list of viewType 1, or of viewType 2 whose
 * first id is ids' first); refresh: reload it now.
 */
class BorrowFilterRequest(val refresh: Boolean) {
    var viewType: Int? = null
    var ids: List<Int>? = null
    var types: List<Int>? = null
    var startDate: String? = null
    var endDate: String? = null
    var sortName: String? = null
}
