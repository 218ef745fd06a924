/*
 * Wraps trend items with their total, kept as text.
 */
package cn.weldato.lightning.domain.responses.old

data class TrendList(
  val resp: List<TrendListItem> = listOf(),
  val total: String = ""
)
