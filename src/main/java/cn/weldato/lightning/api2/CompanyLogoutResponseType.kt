/*
 * Gson type token that keeps Response<CompanyLogout> available at runtime for generic parsing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.CompanyLogout
import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class CompanyLogoutResponseType : TypeToken<Response<CompanyLogout>>()
