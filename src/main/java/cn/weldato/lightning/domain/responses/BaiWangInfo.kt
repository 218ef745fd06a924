package cn.weldato.lightning.domain.responses

import java.io.Serializable

/**
 * What the BaiWang invoice page needs to sign the user in.
 */
data class BaiWangInfo(
    val client_id: String = "",
    val access_token: String = "",
    val uuid: String = ""
) : Serializable
