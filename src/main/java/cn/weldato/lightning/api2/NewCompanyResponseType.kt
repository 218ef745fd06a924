/*
 * Gson type token that keeps Response<NewCompany> available at runtime for generic parsing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.NewCompany
import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class NewCompanyResponseType : TypeToken<Response<NewCompany>>()
