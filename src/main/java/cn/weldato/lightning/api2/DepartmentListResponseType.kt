package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Department
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

/**
 * Gson type of a [Response] holding a list of [Department]s.
 */
class DepartmentListResponseType : TypeToken<Response<List<Department>>>()
