/*
 * Pairs the signature values with a result code and message; no field in either nested class has a
 * default, so all must be supplied.
 */
package cn.weldato.lightning.domain.responses

// 微信卡券-导入接口签名返回实体
data class WXImportSign(
    val ret_value: RetValue,
    val ret_code: RetCode
) {
    data class RetValue(
        val timeStamp: String,
        val signType: String,
        val cardSign: String,
        val cardType: String,
        val appId: String,
        val nonceStr: String
    )
    data class RetCode(
        val msg: String,
        val code: Int
    )
}
