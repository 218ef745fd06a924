package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

internal object StringCall12 {
  /**
   * Delegates to listCustomFields; decode with CustomFieldListResponseType.
   */
  @JvmStatic fun invokeCall(api: BackendApi,string: String): n<String> = api.listCustomFields(string)
}
