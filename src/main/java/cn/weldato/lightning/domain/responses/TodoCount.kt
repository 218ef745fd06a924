/*
 * Holds three counts as strings, each defaulting to empty.
 */
package cn.weldato.lightning.domain.responses

data class TodoCount(
    val individual: String = "",
    val todo: String = "",
    val company: String = ""
)
