/*
 * Captures Response<TripDetail> as a full generic type, so Gson keeps the type argument.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.domain.responses.old.TripDetail
import com.google.gson.reflect.TypeToken

class TripDetailToken : TypeToken<Response<TripDetail>>()
