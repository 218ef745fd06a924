package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.InvoiceContent
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

/**
 * Gson type of a [Response] holding a list of [InvoiceContent]s.
 */
class InvoiceListResponseType : TypeToken<Response<List<InvoiceContent>>>()
