package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.RatioList
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

/**
 * Parse a String containing JSON to [Response] whose data's type is [RatioList]
 */
class RatioListResponseToken : TypeToken<Response<RatioList>>()
