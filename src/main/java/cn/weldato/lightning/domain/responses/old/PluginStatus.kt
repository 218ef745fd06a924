/*
 * Holds one Int per plugin, each defaulting to 0; Serializable.
 */
package cn.weldato.lightning.domain.responses.old

import java.io.Serializable

data class PluginStatus(
    var payment: Int = 0,
    var voucher: Int = 0,
    var lend: Int = 0,
    var trip: Int = 0,
    var unionpay: Int = 0
) : Serializable
