/*
 * Gson type token that keeps Response<List<Currency>> available at runtime, element type included.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Currency
import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class CurrencyListResponseType : TypeToken<Response<List<Currency>>>()
