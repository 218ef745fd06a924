/*
 * Captures Response<List<Supplier>> so Gson keeps the list element type when deserializing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.domain.responses.old.Supplier
import com.google.gson.reflect.TypeToken

class SupplierListToken : TypeToken<Response<List<Supplier>>>()
