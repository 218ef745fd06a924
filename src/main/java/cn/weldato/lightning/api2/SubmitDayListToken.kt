/*
 * Captures Response<List<SubmitDay>> so Gson keeps the list element type when deserializing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.domain.responses.old.SubmitDay
import com.google.gson.reflect.TypeToken

class SubmitDayListToken : TypeToken<Response<List<SubmitDay>>>()
