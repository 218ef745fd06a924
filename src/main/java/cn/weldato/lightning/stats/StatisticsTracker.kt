/*
 * Keeps one process-wide tracker whose isTracking flag is turned on by start and off by stop or
 * onLogout. instance and getInstance both return that same object.
 */
package cn.weldato.lightning.stats

/**
 * Tracks the signed-in user's use of the app for statistics; a logout ends it.
 */
class StatisticsTracker private constructor() {
    var isTracking = false
        private set

    fun start() {
        isTracking = true
    }

    fun stop() {
        isTracking = false
    }

    fun onLogout() {
        isTracking = false
    }

    companion object {
        private val tracker = StatisticsTracker()

        @JvmStatic
        fun instance() = tracker

        @JvmStatic
        fun getInstance() = tracker
    }
}
