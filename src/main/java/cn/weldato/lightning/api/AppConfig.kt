/*
 * Network settings: the backend base URL, read from a system property on every access with a
 * built-in fallback, a builder for the flowchart page URL, view-mode numbers and two timeout
 * values.
 */
package cn.weldato.lightning.api

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

import cn.weldato.lightning.base.BaseApplication
import cn.weldato.lightning.net.RequestEngine
import cn.weldato.lightning.viewmodel.GlobalViewModel

internal object AppConfig {
    /**
     * The backend the code names, unless the lightning.backend setting points the program's
     * client (net/RequestEngine) elsewhere: both clients follow it.
     */
    val baseUrl: String
        get() = System.getProperty(RequestEngine.BACKEND_PROPERTY, "https://www.backend.example")

    /**
     * Reads the display size on each call, so rotating the screen changes the result. For example,
     * overviewId 7 on a 1080x1920 display gives ...flowchart?overview_id=7&width=1080&height=1920,
     * followed by the current user and company ids.
     */
    fun buildFlowchartUrl(overviewId: Int): String {
        var point = Point()
        (BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(point)
        return "${AppConfig.baseUrl}/mobile/v2/flowchart?overview_id=$overviewId&width=${point.x}&height=${point.y}&user_id=${GlobalViewModel.userId.get()}&company_id=${GlobalViewModel.companyId.get()}&version=34"
    }

    object ViewMode {
        val modeFirst = 0
        val modeSecond = 1
        private const val modeThird = 2
    }

    val timeoutSeconds = 120
    val timeoutMillis = 300000

}
