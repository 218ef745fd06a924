package cn.weldato.lightning.common

import android.databinding.BaseObservable

import cn.weldato.lightning.util.GsonProvider
import cn.weldato.lightning.utils.ResUtils

/**
 * A value that screens observe and that is kept, as JSON, in the app's preferences under [key], so
 * that it outlives the process; it starts from what was kept, else from the initial value.
 */
class ObservableValue<T>(initial: T?, private val key: String, private val type: Class<T>) : BaseObservable() {
    private var value: T? = ResUtils.getSharedPreferences().getString(key, null)
            ?.let { GsonProvider.gson().fromJson(it, type) } ?: initial

    fun get(): T? = value

    fun set(value: T?) = update(value, true, false)

    /**
     * notify: observers are told. fromCache: the value was read from what is kept, so it is not
     * written back.
     */
    fun update(value: T?, notify: Boolean, fromCache: Boolean) {
        this.value = value
        if (!fromCache) {
            val kept = ResUtils.getSharedPreferences().edit()
            if (value == null) kept.remove(key) else kept.putString(key, GsonProvider.gson().toJson(value))
            kept.apply()
        }
        if (notify) {
            notifyChange()
        }
    }
}
