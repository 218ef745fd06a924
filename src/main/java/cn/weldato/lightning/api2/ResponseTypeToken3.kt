package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

/**
 * Response whose data's type is determined in runtime
 */
class ResponseTypeToken3 : TypeToken<Response<*>>()
