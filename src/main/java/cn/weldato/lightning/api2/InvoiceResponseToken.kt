package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Invoice
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

/**
 * Parse a String containing JSON to [Response] whose data type is [Invoice]
 */
class InvoiceResponseToken : TypeToken<Response<Invoice>>()
