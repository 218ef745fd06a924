/*
 * Delegates the string to getTodoCount, returning its Observable with no further processing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object TodoCountCall {
    fun call(api: BackendApi, it: String): Observable<String> = api.getTodoCount(it)
}
