/*
 * Stateless function object that passes its String argument to BackendApi.importEmailInvoice and
 * returns the resulting Observable unchanged.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

internal object ImportEmailInvoiceRequest : (BackendApi, String) -> Observable<String> {
    override fun invoke(api: BackendApi, it: String): Observable<String> =
        api.importEmailInvoice(it)
}
