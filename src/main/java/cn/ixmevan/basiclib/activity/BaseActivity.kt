/*
 * Runs every registered callback, in the order added, after each activity result, once the
 * superclass has handled that result.
 */
package cn.ixmevan.basiclib.activity

import android.content.Intent
import android.support.v7.app.AppCompatActivity

import cn.ixmevan.basiclib.viewmodel.ViewModelHelper

/**
 * The base of the newer version's activities: the fragments it hosts hear its events (a page it
 * opened has answered) through [eventListeners].
 */
abstract class BaseActivity<T : ViewModelHelper> : AppCompatActivity() {
    private val listeners = mutableListOf<() -> Unit>()

    /**
     * Returns the live list, not a copy, so callers add to it directly. The callbacks get no
     * request code, result code or data, so each one runs for every result.
     */
    fun eventListeners() = listeners

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        listeners.forEach { it() }
    }
}
