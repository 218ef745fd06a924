/*
 * Captures Response<TripData> as a full generic type, so Gson keeps the type argument.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.domain.responses.old.TripData
import com.google.gson.reflect.TypeToken

class TripDataToken : TypeToken<Response<TripData>>()
