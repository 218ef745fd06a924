package cn.weldato.lightning.domain.req

/**
 * One invoice card the user picked in WeChat's card package, to be imported.
 */
data class WxImportData(
    val app_id: String = "",
    val card_id: String = "",
    val encrypt_code: String = ""
)
