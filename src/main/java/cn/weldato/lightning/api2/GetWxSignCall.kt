/*
 * Function object that forwards a string parameter to BackendApi.getWxSign and returns its
 * Observable.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi

import io.reactivex.Observable

internal object GetWxSignCall : (BackendApi, String) -> Observable<String> {
    override fun invoke(api: BackendApi, param: String) = api.getWxSign(param)
}
