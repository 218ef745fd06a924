/*
 * Adapts a SubmitBodyApi and a request body into the Observable string returned by its saveLend
 * call.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi.SubmitBodyApi

import io.reactivex.Observable

import okhttp3.RequestBody

internal object SaveLendCall : (SubmitBodyApi, RequestBody) -> Observable<String> {
    override fun invoke(api: SubmitBodyApi, param: RequestBody) = api.saveLend(param)
}
