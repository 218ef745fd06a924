package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Adapts BackendApi.listCustomers to a function value; the Observable emits raw response text.
 */
internal object ListCustomersRequest : (BackendApi, String) -> n<String> {
    override fun invoke(api: BackendApi, it: String): n<String> =
        api.listCustomers(it)
}
