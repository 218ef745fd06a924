/*
 * Passes its string unchanged to BackendApi.getReceiptDetail and returns that Observable;
 * @JvmStatic exposes it statically.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

internal object StringCall14 {
  @JvmStatic fun invokeCall(api: BackendApi,string: String): Observable<String> = api.getReceiptDetail(string)
}
