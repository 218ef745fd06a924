/*
 * Captures Response<BaiWangInfo> as a full generic type, so Gson keeps the type argument.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.BaiWangInfo
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class BaiWangInfoToken : TypeToken<Response<BaiWangInfo>>()
