/*
 * Captures Response<List<CompanyUserTodo>> so Gson keeps both nested type arguments when
 * deserializing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.domain.responses.old.CompanyUserTodo
import cn.weldato.lightning.domain.responses.old.Response
import com.google.gson.reflect.TypeToken

class CompanyUserTodoListToken : TypeToken<Response<List<CompanyUserTodo>>>()
