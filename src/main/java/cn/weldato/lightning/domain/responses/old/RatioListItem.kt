package cn.weldato.lightning.domain.responses.old

/**
 * One slice of the expense ratio: its name and amount (a decimal string).
 */
data class RatioListItem(val name: String = "", val amount: String = "0")
