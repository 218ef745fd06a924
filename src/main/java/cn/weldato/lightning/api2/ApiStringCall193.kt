/*
 * Wraps BackendApi.listSubjects as a (BackendApi, String) function, handing back the Observable
 * that call returns, unchanged.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object ApiStringCall193: Function2<BackendApi, String, Observable<String>> {
    override fun invoke(api: BackendApi, it: String): Observable<String> {
        return api.listSubjects(it)
    }
}
