/*
 * Wraps BackendApi.actOnMultiCover as a two-argument function value, forwarding the string and
 * returning its Observable as is.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object ApiStringCall110: Function2<BackendApi, String, Observable<String>> {
    override fun invoke(api: BackendApi, it: String): Observable<String> {
        return api.actOnMultiCover(it)
    }
}
