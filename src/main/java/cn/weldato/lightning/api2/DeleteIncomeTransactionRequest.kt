package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Function object calling BackendApi.deleteIncomeTransaction; the string passes through unchanged.
 */
internal object DeleteIncomeTransactionRequest : (BackendApi, String) -> n<String> {
    override fun invoke(api: BackendApi, it: String): n<String> =
        api.deleteIncomeTransaction(it)
}
