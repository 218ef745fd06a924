package cn.weldato.lightning.common.events

/**
 * Asks the payment list to take its filter again (the list of type 1, or of type 2 whose first id
 * is selectedIds' first); refresh: reload it now.
 */
class PaymentFilterRequest(val refresh: Boolean) {
    var type: Int? = null
    var selectedIds: List<Int>? = null
    var paymentTypeIds: List<Int>? = null
    var statusIds: List<Int>? = null
    var categoryIds: List<Int>? = null
    var sortType: Int? = null
    var startTime: String? = null
    var endTime: String? = null
    var paymentTitle: String? = null
}
