/*
 * Gson type token for a Response whose payload is the wildcard Response<? extends Object>.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class GenericResponseType11 : TypeToken<Response<out Any>>(){}
