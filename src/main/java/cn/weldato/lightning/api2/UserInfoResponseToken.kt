package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.domain.responses.old.UserInfo
import com.google.gson.reflect.TypeToken

/**
 * Parse a String containing JSON to [Response] whose data's type is [UserInfo]
 */
class UserInfoResponseToken : TypeToken<Response<UserInfo>>()
