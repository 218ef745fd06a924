/*
 * Type token that lets Gson deserialize a Response carrying one LoanList.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.LoanList
import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class LoanListResponseType : TypeToken<Response<LoanList>>()
