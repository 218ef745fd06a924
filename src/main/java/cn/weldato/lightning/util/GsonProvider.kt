/*
 * One Gson with default settings, created once and shared by every caller, such as UserSession's
 * company conversion.
 */
package cn.weldato.lightning.util

import com.google.gson.Gson

/**
 * The newer client's Gson: it writes the requests and reads the answers.
 */
object GsonProvider {
    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson
}
