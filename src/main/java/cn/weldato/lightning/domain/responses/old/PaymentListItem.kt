package cn.weldato.lightning.domain.responses.old

/**
 * Every field has a default, so the class has a no-arg constructor and missing keys keep empty
 * strings or zero. Amount stays a String, with no numeric parsing here.
 */
data class PaymentListItem(
    var project_name: String = "", //  支出项目名称
    var name: String = "", //  资产名称
    var pay_reason: String = "", //  申请事由
    var is_invoice: Int = 0, //  是否开发票 1是
    var subject_icon: Int = 0, //  付款科目图标
    var state: Int = 0, //  付款状态码
    var subject_name: String = "", //  付款科目名称
    var subject_id: Int = 0, //  付款科目ID
    var state_name: String = "", //  付款状态
    var subject_color: String = "", //  付款科目色值
    var amount: String = "", //  支出金额
    var pay_content: String = "", //  支出内容
    var date: String = "", //  申请时间
    var project_id: Int = 0, //  支出项目ID
    var id: Int = 0, //  记录ID
    var realname: String = "", //  申请人姓名
    var account_name: String = "", //  资金方式名称
    var appi_time: String = "",
    var appi_user: String = ""
)
