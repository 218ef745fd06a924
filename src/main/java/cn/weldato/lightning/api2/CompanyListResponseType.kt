/*
 * Gson type token that keeps Response<List<Company>> available at runtime, element type included.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Company
import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class CompanyListResponseType : TypeToken<Response<List<Company>>>()
