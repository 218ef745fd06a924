package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Function object calling BackendApi.importEmailInvoice; the string argument passes through
 * unchanged.
 */
internal object ImportEmailInvoiceRequest : (BackendApi, String) -> n<String> {
    override fun invoke(api: BackendApi, it: String): n<String> =
        api.importEmailInvoice(it)
}
