/*
 * Pairs an id with a reminder_day; both default to zero.
 */
package cn.weldato.lightning.domain.responses.old

data class SubmitDay(
    val id: Int = 0,
    val reminder_day: Int = 0
)
