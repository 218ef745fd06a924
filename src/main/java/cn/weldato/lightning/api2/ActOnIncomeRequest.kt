/*
 * Stateless function object that passes its String argument to BackendApi.actOnIncome and returns
 * that Observable unchanged.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

internal object ActOnIncomeRequest : (BackendApi, String) -> Observable<String> {
    override fun invoke(api: BackendApi, it: String): Observable<String> =
        api.actOnIncome(it)
}
