package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Function object calling BackendApi.listEarnings; the raw text can be parsed with
 * EarningListResponseType.
 */
internal object ListEarningsRequest : (BackendApi, String) -> n<String> {
    override fun invoke(api: BackendApi, it: String): n<String> =
        api.listEarnings(it)
}
