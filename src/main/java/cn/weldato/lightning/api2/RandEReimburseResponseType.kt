package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.RandEReimburse
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

/**
 * Captured type binding the payload to RandEReimburse.
 * Gson type token for a response whose data payload is a single RandEReimburse.
 */
class RandEReimburseResponseType : TypeToken<Response<RandEReimburse>>(){}
