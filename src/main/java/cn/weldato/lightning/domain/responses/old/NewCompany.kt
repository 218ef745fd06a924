package cn.weldato.lightning.domain.responses.old

/**
 * The company a user just created.
 */
data class NewCompany(val id: Int = 0)
