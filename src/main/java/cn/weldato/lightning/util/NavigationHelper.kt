/*
 * A small helper bound to one context. contactService opens WebViewActivity on the customer
 * service page, and start and stop switch the single StatisticsTracker on and off.
 */
package cn.weldato.lightning.util

import android.content.Context
import android.content.Intent

import cn.weldato.lightning.R
import cn.weldato.lightning.activity.WebViewActivity
import cn.weldato.lightning.stats.StatisticsTracker
import cn.weldato.lightning.utils.KefuUtils

/**
 * Where a model sends the user without a page of its own: the customer service's contact page (the
 * page KefuUtils opens), and the tracking of the user's way through the app (StatisticsTracker).
 */
class NavigationHelper private constructor(private val context: Context) {
    fun contactService() {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
        // the application's.
        context.startActivity(Intent(context, WebViewActivity::class.java)
                .putExtra(WebViewActivity.INTENT_TITLE, context.getString(R.string.contact_kefu))
                .putExtra(WebViewActivity.INTENT_URL, KefuUtils.KEFU_URL)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun start() = StatisticsTracker.getInstance().start()

    fun stop() = StatisticsTracker.getInstance().stop()

    companion object {
        // Each call makes a new helper that keeps only the context; getInstance is the same as
        // from.
        fun from(context: Context) = NavigationHelper(context)

        fun getInstance(context: Context) = from(context)
    }
}
