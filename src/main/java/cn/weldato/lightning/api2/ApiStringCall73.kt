/*
 * Wraps BackendApi.actOnRepay as a two-argument function value, forwarding the string and
 * returning the Observable that call yields.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object ApiStringCall73: Function2<BackendApi, String, Observable<String>> {
    override fun invoke(api: BackendApi, it: String): Observable<String> {
        return api.actOnRepay(it)
    }
}
