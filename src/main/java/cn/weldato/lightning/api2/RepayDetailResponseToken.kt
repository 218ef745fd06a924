package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.RepayDetail
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

/**
 * Parse a string containing JSON to [Response] whose data is [RepayDetail]
 */
class RepayDetailResponseToken : TypeToken<Response<RepayDetail>>()
