/*
 * Gson type token for Response<Int>, which the JVM sees as Response<Integer>.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class IntegerResponseType : TypeToken<Response<Int>>()
