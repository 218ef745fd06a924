/*
 * Supplier record holding bank, contact and creator fields, each defaulting to a blank string or
 * zero.
 */
package cn.weldato.lightning.domain.responses.old

import java.io.Serializable

/**
 * address, tax_number, contact_address and contact_email are private, so no outside getters exist,
 * yet they still count in equals, hashCode, toString and Java serialization.
 */
data class Supplier(
    val name: String = "",
    val account_bank: String = "",
    val mobile: String = "",
    val account_number: String = "",
    private val address: String = "",
    private val tax_number: String = "",
    val contact_mobile: String = "",
    private val contact_address: String = "",
    val contact: String = "",
    private val contact_email: String = "",
    val id: Int = 0,
    val account_name: String = "",
    val leader: String = "",
    val creator: Int = 0,
    val realname: String = ""
): Serializable
