/*
 * Holds a flat record of string and integer fields plus an optional list of InvoiceDetail, each
 * defaulted so it can be built without arguments.
 */
package cn.weldato.lightning.domain.responses.old

import cn.weldato.lightning.domain.responses.InvoiceDetail

/**
 * Unlike FlowchartItem it is not Serializable, and only details is nullable, defaulting to null
 * rather than an empty list, so readers must check it.
 */
data class Invoice(
    val file_type: String = "",
    val file: String = "",
    val fphm: String = "",
    val xfsh: String = "",
    val gfyhzh: String = "",
    val gfsh: String = "",
    val gfdzdh: String = "",
    val jym: String = "",
    val xfdzdh: String = "",
    val fpdm: String = "",
    val zfbz: String = "",
    val xfmc: String = "",
    val jshj: String = "",
    val xfyhzh: String = "",
    val kprq: String = "",
    val invoice_id: Int = 0,
    val je: String = "",
    val id: Int = 0,
    val gfmc: String = "",
    val se: String = "",
    val fpzl: String = "",
    val xfsbh: String = "",
    val date: String = "",
    val name: String = "",
    val gfsbh: String = "",
    val is_repeat: Int = 0,
    val repeat_msg: String = "",
    val content: String = "",
    val invoice_state: Int = 0,
    val details: ArrayList<InvoiceDetail>? = null
)
