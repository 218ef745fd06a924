package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

internal object StringCall14 {
  /**
   * Delegates to getReceiptDetail; decode with ReceiptDetailResponseType.
   */
  @JvmStatic fun invokeCall(api: BackendApi,string: String): n<String> = api.getReceiptDetail(string)
}
