package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Function object calling BackendApi.getFilterOptions; the raw text can be parsed with
 * FilterListResponseType.
 */
internal object GetFilterOptionsRequest : (BackendApi, String) -> n<String> {
    override fun invoke(api: BackendApi, it: String): n<String> =
        api.getFilterOptions(it)
}
