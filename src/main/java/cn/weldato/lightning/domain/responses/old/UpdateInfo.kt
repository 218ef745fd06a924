/*
 * Version code, name, info text and url, each defaulting to zero or empty.
 */
package cn.weldato.lightning.domain.responses.old

data class UpdateInfo(
    val version_code: Int=0,
    val version_name: String="",
    val info: String="",
    val url: String=""
)
