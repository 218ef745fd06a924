package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Stateless singleton; forwards the string unchanged to recognizeInvoice and returns its result.
 */
object ApiStringCall113: Function2<BackendApi, String, n<String>> {
    override fun invoke(api: BackendApi, it: String): n<String> {
        return api.recognizeInvoice(it)
    }
}
