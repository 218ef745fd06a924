/*
 * Serializable record whose fields all default; only auto_quota and enabled can be reassigned.
 */
package cn.weldato.lightning.domain.responses.old

import java.io.Serializable

data class FlowchartItem(
    val is_default: Int = 0,
    var auto_quota: Int = 0,
    var enabled: String = "",
    val id: Int = 0,
    val name: String = "",
    val `object`: String = ""
) : Serializable
