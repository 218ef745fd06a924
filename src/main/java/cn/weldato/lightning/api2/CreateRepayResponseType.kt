/*
 * Gson type token that keeps Response<CreateRepay> available at runtime for generic parsing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.CreateRepay
import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class CreateRepayResponseType : TypeToken<Response<CreateRepay>>()
