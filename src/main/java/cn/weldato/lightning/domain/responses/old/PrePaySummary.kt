/*
 * Holds a count and a sum, where the sum is a String defaulting to empty.
 */
package cn.weldato.lightning.domain.responses.old

data class PrePaySummary(
    var count: Int = 0,
    var sum: String = ""
)
