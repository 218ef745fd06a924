/*
 * Type token that lets Gson deserialize a Response carrying one WXImportSign.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.WXImportSign
import cn.weldato.lightning.domain.responses.old.Response

import com.google.gson.reflect.TypeToken

class WxImportSignResponseType : TypeToken<Response<WXImportSign>>()
