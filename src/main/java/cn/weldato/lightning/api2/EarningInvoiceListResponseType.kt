/*
 * Type token that lets Gson deserialize a Response carrying a list of EarningInvoice entries.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.EarningInvoice
import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class EarningInvoiceListResponseType : TypeToken<Response<List<EarningInvoice>>>()
