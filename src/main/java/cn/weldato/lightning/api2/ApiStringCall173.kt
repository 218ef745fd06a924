/*
 * Wraps BackendApi.getCoverTrend as a (BackendApi, String) function, returning the Observable from
 * that call without subscribing to it.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object ApiStringCall173: Function2<BackendApi, String, Observable<String>> {
    override fun invoke(api: BackendApi, it: String): Observable<String> {
        return api.getCoverTrend(it)
    }
}
