/*
 * Gson type token that captures Response<PersonalPageInfo>, so the payload type survives erasure
 * when parsing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.PersonalPageInfo
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class PersonalPageInfoResponseType : TypeToken<Response<PersonalPageInfo>>(){}
