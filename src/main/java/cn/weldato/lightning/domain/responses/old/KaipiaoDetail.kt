/*
 * Immutable response record in which every field has a default. Kotlin therefore also gives it a
 * no-argument constructor, and any absent field falls back to an empty string, zero, an empty list
 * or a default nested object.
 */
package cn.weldato.lightning.domain.responses.old

import java.io.Serializable

/**
 * Private fields such as detail and state_name have no public getter, but they still count in
 * equals, hashCode, toString and copy.
 */
data class KaipiaoDetail(
    val state: Int = 0,
    val start_time: String = "",
    val finish_time: String = "",
    private val detail: String = "",
    private val organization_id: Int = 0,
    val amount: String = "",
    private val state_name: String = "",
    val organization: Customer = Customer(),
    val is_special: Int = 0,
    val actions: List<Action> = emptyList(),
    val attachments: List<Attachment> = emptyList(),
    val tax: Tax = Tax(),
    private val is_bind: Int = 0,
    val is_einvoice: Int = 0
) : Serializable
