/*
 * Type token that lets Gson deserialize a Response carrying VatInfo.Data, imported here as
 * VatInfo.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.domain.protocol.VatInfo.Data as VatInfo

import com.google.gson.reflect.TypeToken

class VatInfoResponseType : TypeToken<Response<VatInfo>>()
