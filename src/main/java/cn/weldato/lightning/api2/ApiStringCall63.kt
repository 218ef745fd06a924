/*
 * Wraps BackendApi.submitCover as a (BackendApi, String) function, returning that call's
 * Observable directly and leaving subscription to callers.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object ApiStringCall63: Function2<BackendApi, String, Observable<String>> {
    override fun invoke(api: BackendApi, it: String): Observable<String> {
        return api.submitCover(it)
    }
}
