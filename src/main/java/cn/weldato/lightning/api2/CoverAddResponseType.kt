/*
 * Gson type token that captures Response<CoverAdd>, so the payload type survives erasure when
 * parsing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.CoverAdd
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class CoverAddResponseType : TypeToken<Response<CoverAdd>>(){}
