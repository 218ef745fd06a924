/*
 * Null-safe value readers: only "1" counts as true, and orFalse reads null as false.
 */
package cn.weldato.lightning.util

/** A flag as the backend sends it: "1" is yes. */
fun String?.isTrue() = this == "1"

fun Boolean?.orFalse() = this ?: false
