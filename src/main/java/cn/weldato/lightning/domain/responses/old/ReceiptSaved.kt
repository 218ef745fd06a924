package cn.weldato.lightning.domain.responses.old

/**
 * A saved receipt: the report (cover) it now stands in.
 */
data class ReceiptSaved(val cover_id: Int = 0)
