package cn.weldato.lightning.domain.responses.old

/**
 * 说明：  币种
 *
变量名 类型 说明
id  int 币种ID
name    String  币种名称
rate    String  汇率
foreign_code    String  国际代码
 */
data class Currency(val foreign_code: String = "", val id: Int = 0, val rate: String = "", val name: String = "")
