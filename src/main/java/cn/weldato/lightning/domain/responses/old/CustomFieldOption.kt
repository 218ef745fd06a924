package cn.weldato.lightning.domain.responses.old

/**
 *
 * 自定义字段选项名称
 *
 * 变量名 类型  说明
field_id    int 字段ID
id  int 自定义的ID
name    String  自定义的选项名称
enabled String  是否启用

 */
data class CustomFieldOption(val field_id: Int = 0, val enabled: String = "", val id: Int = 0, val name: String = "")
