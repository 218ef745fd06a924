/*
 * Pairs a list of Pay targets with a PrePaySummary; both default to empty.
 */
package cn.weldato.lightning.domain.responses.old

data class PrePayDetail(
    var targets: List<Pay> = emptyList(),
    var summary: PrePaySummary = PrePaySummary()
)
