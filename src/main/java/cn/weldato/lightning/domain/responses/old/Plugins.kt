/*
 * Holds the same five plugin names as Booleans, each false by default; Serializable.
 */
package cn.weldato.lightning.domain.responses.old

import java.io.Serializable

data class Plugins(
    var payment: Boolean = false,
    var voucher: Boolean = false,
    var lend: Boolean = false,
    var trip: Boolean = false,
    var unionpay: Boolean = false
) : Serializable
