package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Function object calling BackendApi.listFlowchartDetails; the raw text can be parsed with
 * FlowChartUserListResponseType.
 */
internal object ListFlowchartDetailsRequest : (BackendApi, String) -> n<String> {
    override fun invoke(api: BackendApi, it: String): n<String> =
        api.listFlowchartDetails(it)
}
