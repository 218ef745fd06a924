package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.FlowChartUser
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

/**
 * Gson type of a [Response] holding a list of [FlowChartUser]s.
 */
class FlowChartUserListResponseType : TypeToken<Response<List<FlowChartUser>>>()
