/*
 * Gson type capture for Response<Any>, keeping the type argument through generic erasure.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class CleanRemindersResponseToken : TypeToken<Response<Any>>()
