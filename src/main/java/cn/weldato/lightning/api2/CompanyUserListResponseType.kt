/*
 * Type token that lets Gson deserialize a Response carrying a list of CompanyUser.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.CompanyUser
import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class CompanyUserListResponseType : TypeToken<Response<List<CompanyUser>>>()
