/*
 * A no-argument function object that a title bar can run as a click. It reads the list's current
 * flow chart only when it runs.
 */
package cn.weldato.lightning.viewmodel.fragment

import cn.weldato.lightning.activity.FlowerChartActivity
import cn.weldato.lightning.viewmodel.common.TitleBarVM

/**
 * Opens the user list's flow chart in the program's flow chart screen, under the title the list's
 * title bar shows.
 */
internal class FlowChartClick(private val bar: TitleBarVM, private val viewModel: UserListViewModel) : () -> Unit {
    override fun invoke() {
        // Does nothing while no flow chart is loaded. The id is passed as a string, and only
        // auto_quota 1 counts as true.
        viewModel.flowChart?.let {
            viewModel.startActivity(FlowerChartActivity::class.java,
                    FlowerChartActivity.EXTRA_FLOWERCHART_ID to it.id.toString(),
                    FlowerChartActivity.EXTRA_PROJECT_NAME to bar.title.get(),
                    FlowerChartActivity.EXTRA_AUTO_QUOTA to (it.auto_quota == 1))
        }
    }
}
