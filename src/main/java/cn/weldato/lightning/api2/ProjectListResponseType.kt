/*
 * Gson type token capturing Response<List<Project>>, so list elements parse as Project, not maps.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.Project
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class ProjectListResponseType : TypeToken<Response<List<Project>>>(){}
