/*
 * Gson type token that captures Response<PersonalCenter>, so the payload type survives erasure
 * when parsing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.PersonalCenter
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class PersonalCenterResponseType : TypeToken<Response<PersonalCenter>>(){}
