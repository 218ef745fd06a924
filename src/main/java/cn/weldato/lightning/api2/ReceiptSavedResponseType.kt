/*
 * Gson type token that captures Response<ReceiptSaved>, so the payload type survives erasure when
 * parsing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.ReceiptSaved
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class ReceiptSavedResponseType : TypeToken<Response<ReceiptSaved>>(){}
