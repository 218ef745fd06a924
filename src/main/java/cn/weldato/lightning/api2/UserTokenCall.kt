/*
 * Passes the string straight to getUserToken, returning that call's Observable as is.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object UserTokenCall {
    fun call(api: BackendApi, it: String): Observable<String> = api.getUserToken(it)
}
