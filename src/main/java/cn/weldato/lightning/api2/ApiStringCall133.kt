/*
 * Wraps BackendApi.requestSignupCode as a (BackendApi, String) function, returning that call's
 * Observable without subscribing or transforming it.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object ApiStringCall133 : Function2<BackendApi, String, Observable<String>> {
    override fun invoke(api: BackendApi, it: String): Observable<String> {
        return api.requestSignupCode(it)
    }
}
