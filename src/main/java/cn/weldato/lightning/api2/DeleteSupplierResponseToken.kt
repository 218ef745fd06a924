/*
 * Captures Response<Any> as a subclass, so Gson can deserialize with the type argument.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class DeleteSupplierResponseToken : TypeToken<Response<Any>>()
