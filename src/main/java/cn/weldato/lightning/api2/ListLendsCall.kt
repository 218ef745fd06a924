/*
 * Function object that forwards a string parameter to BackendApi.listLends and returns its
 * Observable.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi

import io.reactivex.Observable

internal object ListLendsCall : (BackendApi, String) -> Observable<String> {
    override fun invoke(api: BackendApi, param: String) = api.listLends(param)
}
