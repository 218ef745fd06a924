/*
 * Gson type token capturing Response<List<CustomField>>, so list elements parse as CustomField,
 * not maps.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.CustomField
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class CustomFieldListResponseType : TypeToken<Response<List<CustomField>>>(){}
