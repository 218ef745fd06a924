/*
 * User record in which only submit_to, approve_to and their name fields are mutable.
 */
package cn.weldato.lightning.domain.responses.old

import java.io.Serializable

/**
 * Implements java.io.Serializable, so it can pass through Java serialization.
 */
data class FlowChartUser(
    val account_type: Int = 0 ,
    val user_id: Int = 0,
    var submit_to: Int = 0,
    var approve_to: Int = 0,
    val realname: String = "",
    val username: String = "",
    val is_admin: String = "",
    val is_cashier: String= "",
    val is_observer: String= "",
    var submit_to_name: String = "",
    var approve_to_name: String = "",
    ) : Serializable
