/*
 * Forwards the string argument to actOnTrip and returns its Observable unchanged.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object ActOnTripCall {
    fun call(api: BackendApi, it: String): Observable<String> = api.actOnTrip(it)
}
