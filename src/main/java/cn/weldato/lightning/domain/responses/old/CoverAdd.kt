package cn.weldato.lightning.domain.responses.old

/**
 * 新增封面的返回结果
 *
变量名 类型 说明
cover_id    int  封面ID
 */
data class CoverAdd (val cover_id:Int=0)
