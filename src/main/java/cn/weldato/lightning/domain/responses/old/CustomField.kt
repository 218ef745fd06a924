package cn.weldato.lightning.domain.responses.old

/**
 * 自定义字段，selectOption 为选中的选项
 */
data class CustomField(val field_name: String = "", val field_id: Int = 0, val type: Int = 0, val is_used: String = "", val option: List<CustomFieldOption>? = null, val selectOption: CustomFieldOption? = null, val field_value: String = "",val option_value:String="")
