/*
 * Passes its string unchanged to BackendApi.deleteReceipt and returns that Observable; @JvmStatic
 * exposes it statically.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

internal object StringCall13 {
  @JvmStatic fun invokeCall(api: BackendApi,string: String): Observable<String> = api.deleteReceipt(string)
}
