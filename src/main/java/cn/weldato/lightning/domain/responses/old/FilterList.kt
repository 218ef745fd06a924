/*
 * Filter option; only isSelected is mutable and can change in place.
 */
package cn.weldato.lightning.domain.responses.old

data class FilterList(
    val id: Int = 0,
    val name: String = "",
    var isSelected: Boolean = false
)
