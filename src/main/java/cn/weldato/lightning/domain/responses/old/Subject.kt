/*
 * Subject record whose fields all default to blank strings or zero.
 */
package cn.weldato.lightning.domain.responses.old

data class Subject(
    val enabled: String = "",
    val id: Int = 0,
    val name: String = ""
)
