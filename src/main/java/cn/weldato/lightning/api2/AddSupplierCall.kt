/*
 * Passes the string straight to addSupplier, returning that call's Observable as is.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object AddSupplierCall {
    fun call(api: BackendApi, it: String): Observable<String> = api.addSupplier(it)
}
