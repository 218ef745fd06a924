/*
 * Passes its string unchanged to BackendApi.getUserCount and returns that Observable; @JvmStatic
 * exposes it statically.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

internal object StringCall2 {
  @JvmStatic fun invokeCall(api: BackendApi,string: String): Observable<String> = api.getUserCount(string)
}
