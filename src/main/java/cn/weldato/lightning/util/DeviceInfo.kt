/*
 * Reads the OS release, the model and ANDROID_ID for the newer client's requests, giving ""
 * instead of null for each. udid reaches the content resolver through BaseApplication's instance.
 */
package cn.weldato.lightning.util

import android.os.Build
import android.provider.Settings

import cn.weldato.lightning.base.BaseApplication

/**
 * This device as each request of the newer client names it.
 */
object DeviceInfo {
    @JvmStatic
    fun osVersion(): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun deviceModel(): String = Build.MODEL ?: ""

    /** The device's id (Android's ANDROID_ID). */
    @JvmStatic
    fun udid(): String = Settings.Secure.getString(BaseApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
