/*
 * Stateless function object that passes a ready-built RequestBody to SubmitBodyApi.submitIncome
 * and returns that call's Observable<String> unchanged, adding nothing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable
import okhttp3.RequestBody

internal object SubmitIncomeRequest : (BackendApi.SubmitBodyApi, RequestBody) -> Observable<String> {
    override fun invoke(api: BackendApi.SubmitBodyApi, body: RequestBody): Observable<String> =
        api.submitIncome(body)
}
