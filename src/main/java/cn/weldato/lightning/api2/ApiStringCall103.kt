/*
 * Wraps BackendApi.resetPassword as a (BackendApi, String) function value, returning that call's
 * Observable unchanged without subscribing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object ApiStringCall103: Function2<BackendApi, String, Observable<String>> {
    override fun invoke(api: BackendApi, it: String): Observable<String> {
        return api.resetPassword(it)
    }
}
