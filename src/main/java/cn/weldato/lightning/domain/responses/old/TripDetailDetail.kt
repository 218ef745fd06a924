/*
 * One trip leg: category code and name, start and finish places and times, and memo; all fields
 * default to empty or zero.
 */
package cn.weldato.lightning.domain.responses.old

data class TripDetailDetail(
    val category: Int = 0,
    val finish_time: String = "",
    val start_time: String = "",
    val number: String = "",
    val finish_place: String = "",
    val start_place: String = "",
    val date: String = "",
    val id: Int = 0,
    val category_name: String = "",
    val memo: String = ""
)
