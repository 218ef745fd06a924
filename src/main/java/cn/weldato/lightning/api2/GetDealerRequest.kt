/*
 * Stateless function object that passes its String argument to BackendApi.getDealer and returns
 * that Observable unchanged.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

internal object GetDealerRequest : (BackendApi, String) -> Observable<String> {
    override fun invoke(api: BackendApi, it: String): Observable<String> =
        api.getDealer(it)
}
