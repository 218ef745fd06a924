package cn.weldato.lightning.common.events

/**
 * The filter of the to-do list: the date range, the keyword, the invoice choice and the checked
 * rows of the people (1), subject (2), project (3) and state (5) sections.
 */
class SearchFilterRequest {
    var startDate: String? = null
    var endDate: String? = null
    var businessKey: String? = null
    var selectedOption: Int? = null
    var selectedType1: List<Int>? = null
    var selectedType2: List<Int>? = null
    var selectedType3: List<Int>? = null
    var selectedType5: List<Int>? = null
}
