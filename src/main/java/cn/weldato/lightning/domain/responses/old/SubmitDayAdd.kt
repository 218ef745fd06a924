/*
 * Carries only an id, defaulting to zero when not supplied.
 */
package cn.weldato.lightning.domain.responses.old

data class SubmitDayAdd(
    val id: Int = 0
)
