package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.FilterList
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

/**
 * Gson type of a [Response] holding a list of [FilterList]s.
 */
class FilterListResponseType : TypeToken<Response<List<FilterList>>>()
