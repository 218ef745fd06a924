package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.domain.responses.old.SubmitDayAdd
import com.google.gson.reflect.TypeToken

/**
 * Parse a String containing JSON to [Response] whose data's type is [SubmitDayAdd]
 */
class SubmitDayAddResponseToken : TypeToken<Response<SubmitDayAdd>>()
