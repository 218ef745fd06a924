/*
 * Passes the string-to-string map to getUpdateInfo, returning that Observable without changes.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object MapCall {
    fun call(api: BackendApi, it: Map<String, String>): Observable<String> = api.getUpdateInfo(it)
}
