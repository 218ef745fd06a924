/*
 * Holds one customer's contact, bank and tax fields; every property defaults to empty or zero, and
 * Serializable lets it pass through Java serialization.
 */
package cn.weldato.lightning.domain.responses.old

import java.io.Serializable

data class Customer(
    val name: String = "",
    val account_bank: String = "",
    val mobile: String = "",
    val contact_mobile: String = "",
    val contact_address: String = "",
    val contact: String = "",
    val contact_email: String = "",
    val account_number: String = "",
    val address: String = "",
    val tax_number: String = "",
    val realname: String = "",
    val creator: Int = 0,
    val id: Int = 0
) : Serializable
