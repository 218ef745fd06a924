/*
 * Wraps BackendApi.requestForgetCode as a two-argument function value, passing the string through
 * and returning its Observable directly.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object ApiStringCall123: Function2<BackendApi, String, Observable<String>> {
    override fun invoke(api: BackendApi, it: String): Observable<String> {
        return api.requestForgetCode(it)
    }
}
