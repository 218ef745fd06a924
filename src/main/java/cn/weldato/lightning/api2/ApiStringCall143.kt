/*
 * Wraps BackendApi.signUp as a two-argument function value, forwarding the string and returning
 * the resulting Observable untouched.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object ApiStringCall143: Function2<BackendApi, String, Observable<String>> {
    override fun invoke(api: BackendApi, it: String): Observable<String> {
        return api.signUp(it)
    }
}
