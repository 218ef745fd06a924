package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

internal object StringCall5 {
  /**
   * Delegates to listAttachments and returns its raw text stream.
   */
  @JvmStatic fun invokeCall(api: BackendApi,string: String): n<String> = api.listAttachments(string)
}
