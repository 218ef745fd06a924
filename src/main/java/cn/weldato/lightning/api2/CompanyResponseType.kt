/*
 * Gson type token that keeps Response<Company> available at runtime for parsing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Company
import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class CompanyResponseType : TypeToken<Response<Company>>()
