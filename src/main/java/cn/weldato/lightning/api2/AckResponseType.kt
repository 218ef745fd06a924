package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

/**
 * Gson type of a [Response] with untyped content.
 */
class AckResponseType : TypeToken<Response<*>>()
