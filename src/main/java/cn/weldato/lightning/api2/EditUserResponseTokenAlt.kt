/*
 * Same Response<Any> type capture as EditUserResponseToken, for Gson deserialization into that
 * type.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class EditUserResponseTokenAlt : TypeToken<Response<Any>>()
