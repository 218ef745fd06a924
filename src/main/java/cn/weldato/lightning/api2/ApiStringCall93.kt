/*
 * Wraps BackendApi.editRepay as a two-argument function value, passing the string through and
 * returning its Observable as is.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object ApiStringCall93: Function2<BackendApi, String, Observable<String>> {
    override fun invoke(api: BackendApi, it: String): Observable<String> {
        return api.editRepay(it)
    }

}
