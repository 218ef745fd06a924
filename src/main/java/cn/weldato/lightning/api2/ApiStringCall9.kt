/*
 * Wraps BackendApi.requestCompanyInfo as a (BackendApi, String) function value. invoke goes
 * through callApi, which passes the string on unchanged and returns the Observable directly.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi

import io.reactivex.Observable

/**
 * Description: Api接口BackendApi的requestCompanyInfo方法的调用对象
 */
internal object ApiStringCall9 : (BackendApi, String) -> Observable<String> {
    override fun invoke(api: BackendApi, input: String): Observable<String> = callApi(api, input)

    fun callApi(api: BackendApi, input: String): Observable<String> {
        return api.requestCompanyInfo(input)
    }
}
