/*
 * Hands the string to getBindTodo and returns the resulting Observable directly.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object BindTodoCall {
    fun call(api: BackendApi, it: String): Observable<String> = api.getBindTodo(it)
}
