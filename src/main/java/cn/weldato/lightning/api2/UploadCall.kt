/*
 * Sends a prebuilt OkHttp RequestBody through SubmitBodyApi.submitTrip, rather than a string
 * through BackendApi.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable
import okhttp3.RequestBody

object UploadCall {
    fun call(api: BackendApi.SubmitBodyApi, it: RequestBody): Observable<String> = api.submitTrip(it)
}
