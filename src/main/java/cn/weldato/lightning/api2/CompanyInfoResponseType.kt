/*
 * Gson type token that keeps Response<CompanyInfo> available at runtime for generic parsing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.CompanyInfo
import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class CompanyInfoResponseType : TypeToken<Response<CompanyInfo>>()
