package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Function object calling BackendApi.getIncomeDetail; the raw text can be parsed with
 * EarningDetailResponseType.
 */
internal object GetIncomeDetailRequest : (BackendApi, String) -> n<String> {
    override fun invoke(api: BackendApi, it: String): n<String> =
        api.getIncomeDetail(it)
}
