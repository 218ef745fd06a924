package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n
import okhttp3.RequestBody

internal object UploadBodyCall3 {
  /**
   * Forwards the body to submitPayment and returns the raw response text stream.
   */
  @JvmStatic fun invokeCall(api: BackendApi.SubmitBodyApi,requestBody: RequestBody): n<String> = api.submitPayment(requestBody)
}
