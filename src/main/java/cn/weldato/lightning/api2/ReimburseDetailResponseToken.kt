package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.ReimburseDetail
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

/**
 * Parse a string containing JSON to [Response] whose data is [ReimburseDetail]
 */
class ReimburseDetailResponseToken : TypeToken<Response<ReimburseDetail>>()
