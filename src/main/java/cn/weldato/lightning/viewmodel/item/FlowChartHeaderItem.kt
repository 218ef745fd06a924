/*
 * A header row whose item type is whatever the caller passes, so one class serves both kinds of
 * header.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.viewmodel.fragment.UserListViewModel

/**
 * A head row of a flow chart's user list: its name (type 13) or its limit amounts (type 14), which a
 * click opens in the flow chart screen.
 */
class FlowChartHeaderItem(context: Context, private val type: Int, val title: String,
                          private val viewModel: UserListViewModel) : ItemModel(context) {
    override fun getItemType() = type

    override fun getVariableId() = 19

    override fun onItemClick() {
        // Only type 14 reacts to a click, by asking the shared UserListViewModel to open the
        // chart; any other type ignores it.
        if (type == 14) viewModel.openFlowChart()
    }
}
