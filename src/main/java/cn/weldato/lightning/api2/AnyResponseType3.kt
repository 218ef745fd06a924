/*
 * Gson type token that keeps the full Response<*> type after erasure.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class AnyResponseType3 : TypeToken<Response<*>>()
