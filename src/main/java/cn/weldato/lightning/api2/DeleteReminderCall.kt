/*
 * Delegates the string to deleteReminder, returning its Observable with no further processing.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.Observable

object DeleteReminderCall {
    fun call(api: BackendApi, it: String): Observable<String> = api.deleteReminder(it)
}
