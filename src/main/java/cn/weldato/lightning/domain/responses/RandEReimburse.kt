/*
 * Describes a paged list of Cover records as immutable data in which every field has a default.
 */
package cn.weldato.lightning.domain.responses

/**
 * With defaults on all parameters, Kotlin also generates a no-argument constructor, and any
 * omitted argument falls back to its declared default.
 */
data class RandEReimburse(
        val total: String = "",
        private val pages: Int = 0,
        val covers: List<Cover> = listOf()) {

    data class Cover(
            private val user_id: Int = 0,
            val receipt_count: Int = 0,
            val title: String = "",
            private val is_banknote_export: Int = 0,
            val state: Int = 0,
            val cmt_count: Int = 0,
            private val number: String = "",
            private val state_name: String = "",
            val amount: String = "",
            val date: String = "",
            val appi_time: String = "",
            val appi_user: String = "",
            val id: Int = 0,
            val realname: String = "")
}
