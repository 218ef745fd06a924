/*
 * Tax entry with rate and spmc strings; its id is private, so nothing outside can read it.
 */
package cn.weldato.lightning.domain.responses.old

import java.io.Serializable

data class Tax(
    val rate: String = "",
    private val id: Int = 0,
    val spmc: String = ""
): Serializable
