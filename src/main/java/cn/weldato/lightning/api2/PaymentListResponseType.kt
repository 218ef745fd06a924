/*
 * Gson type token that captures Response<PaymentList>, so the payload type survives erasure when
 * parsing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.PaymentList
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class PaymentListResponseType : TypeToken<Response<PaymentList>>(){}
