/*
 * Hands an OkHttp RequestBody to SubmitBodyApi.savePayment and returns its Observable<String>
 * unchanged; @JvmStatic makes it callable statically.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable
import okhttp3.RequestBody

internal object UploadBodyCall2 {
  @JvmStatic fun invokeCall(api: BackendApi.SubmitBodyApi,requestBody: RequestBody): Observable<String> = api.savePayment(requestBody)
}
