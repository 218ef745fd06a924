/*
 * Wraps a decoded response value together with its raw JSON text.
 */
package cn.weldato.lightning.api2

class Payload<T>(val json:String,val domain:T) {
    val response get() = domain
    val body get() = domain
    fun response() = domain
}
