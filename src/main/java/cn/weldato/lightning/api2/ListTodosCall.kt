package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Passes the string straight to listTodos and returns its result as is.
 */
object ListTodosCall {
    fun call(api: BackendApi, it: String): n<String> = api.listTodos(it)
}
