package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Passes the string straight to addSupplier and returns its result as is.
 */
object AddSupplierCall {
    fun call(api: BackendApi, it: String): n<String> = api.addSupplier(it)
}
