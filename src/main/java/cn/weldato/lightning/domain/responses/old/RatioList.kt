/*
 * Wraps a list of RatioListItem entries with a total kept as a String.
 */
package cn.weldato.lightning.domain.responses.old

data class RatioList(
    var resp: List<RatioListItem> = emptyList(),
    var total: String = ""
)
