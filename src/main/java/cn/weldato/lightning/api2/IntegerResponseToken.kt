/*
 * Captures Response<Int> so Gson reads the payload as an integer value.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class IntegerResponseToken : TypeToken<Response<Int>>()
