package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import io.reactivex.n

/**
 * Forwards the string to listReminders and returns its result as is.
 */
object ListRemindersCall {
    fun call(api: BackendApi, it: String): n<String> = api.listReminders(it)
}
