/*
 * Lets SubmitBodyApi.createEmployeeInfo be passed around as a plain two-argument function value.
 * Both invoke and callApi pass the RequestBody on unchanged and return the API's
 * Observable<String> as is.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Description: Api接口SubmitBodyApi的createEmployeeInfo方法的调用对象
 */
internal object ApiBodyCall1 : (BackendApi.SubmitBodyApi, RequestBody) -> Observable<String> {

    override fun invoke(api: BackendApi.SubmitBodyApi, input: RequestBody): Observable<String> = callApi(api, input)

    fun callApi(api: BackendApi.SubmitBodyApi, input: RequestBody): Observable<String> {
        return api.createEmployeeInfo(input)
    }
}
