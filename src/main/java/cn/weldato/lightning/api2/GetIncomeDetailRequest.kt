/*
 * Stateless function object that passes its String argument to BackendApi.getIncomeDetail and
 * returns the resulting Observable unchanged.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

internal object GetIncomeDetailRequest : (BackendApi, String) -> Observable<String> {
    override fun invoke(api: BackendApi, it: String): Observable<String> =
        api.getIncomeDetail(it)
}
