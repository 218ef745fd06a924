package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

internal object StringCall16 {
  /**
   * Delegates to addCover; decode with CoverAddResponseType.
   */
  @JvmStatic fun invokeCall(api: BackendApi,string: String): n<String> = api.addCover(string)
}
