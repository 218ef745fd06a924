package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Function object calling BackendApi.listIncomeTaxes; the string argument passes through
 * unchanged.
 */
internal object ListIncomeTaxesRequest : (BackendApi, String) -> n<String> {
    override fun invoke(api: BackendApi, it: String): n<String> =
        api.listIncomeTaxes(it)
}
