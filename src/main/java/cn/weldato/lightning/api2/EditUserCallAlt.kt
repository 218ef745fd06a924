/*
 * Delegates to editUser exactly as EditUserCall does, returning the same kind of Observable.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object EditUserCallAlt {
    fun call(api: BackendApi, it: String): Observable<String> = api.editUser(it)
}
