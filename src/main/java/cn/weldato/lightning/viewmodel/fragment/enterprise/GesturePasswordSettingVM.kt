/*
 * Drives a settings list with a gesture-password switch row and a conditional row for changing the
 * gesture password. The init block builds both rows once. initView wires a CommonQuickAdapter to
 * the shared items list, then initData fills that list from the switch state saved in shared
 * preferences. Rows are shown or hidden by changing items and calling notifyDataSetChanged, so the
 * adapter must be set before initData or the switch listener runs. The rows launch lock activities
 * with a "GesturePasswordVM" extra of 0, 1 or 2 to mark which action started them.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonQuickAdapter
import cn.weldato.lightning.activity.lock.CloseLockerActivity
import cn.weldato.lightning.activity.lock.ModifyGesturePasswordActivity
import cn.weldato.lightning.activity.lock.SetGestureActivity
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.ItemViewModel
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.others.SwitchButtonViewModel
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

@UseBridge
class GesturePasswordSettingVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    /**
     * Built once in init and reused by every initData call, so the switch listener attached here
     * stays in place across reloads.
     */
    private var switchItem: ItemViewModel
    private var changeItem: ItemViewModel
    /**
     * This same list instance is handed to the adapter in initView, so it is cleared and refilled
     * rather than replaced.
     */
    private val items: MutableList<ItemModel> = mutableListOf()

    val listViewModel: RecyclerViewModel = RecyclerViewModel(context).apply {
        // 禁止加载更多
        setEnableLoadMore(false)
    }

    // 页面初始化
    init {
        switchItem = ItemViewModel(context).apply {
            name.set(stringRes(R.string.prompt_gesture_password))
            hasArrow.set(false)
            switchViewModel?.set(SwitchButtonViewModel().apply {
                // 设置开关改变监听
                onCheckedChangeListener = { switch ->
                    if (switch) {
                        // Turning the switch on shows the change row at once, then opens
                        // SetGestureActivity with extra 0.
                        items.add(changeItem)
                        // 刷新界面
                        listViewModel.adapter.get()!!.notifyDataSetChanged()
                        startActivity(SetGestureActivity::class.java,
                                "GesturePasswordVM" to 0)
                    } else {
                        // Turning the switch off removes the change row, which does nothing if the
                        // row is absent, then opens CloseLockerActivity with extra 1.
                        items.remove(changeItem)
                        listViewModel.adapter.get()!!.notifyDataSetChanged()
                        startActivity(CloseLockerActivity::class.java,
                                "GesturePasswordVM" to 1)
                    }
                }
            })
        }

        changeItem = ItemViewModel(context).apply {
            name.set(stringRes(R.string.prompt_change_gesture_password))
            hasArrow.set(true)
            // Only this row has an arrow and a click action, which opens
            // ModifyGesturePasswordActivity with extra 2.
            itemClick.set(View.OnClickListener {
                startActivity(ModifyGesturePasswordActivity::class.java,
                        "GesturePasswordVM" to 2)
            })
        }
    }

    override fun initView() {
        super.initView()
        val basePageAdapter = CommonQuickAdapter(R.layout.item_left_text_right_something, items)
        basePageAdapter.headerFooterState(context, R.dimen.margin_12)
        val staggeredGridLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        listViewModel.apply {
            setLayoutManager(staggeredGridLayoutManager)
            adapter.set(basePageAdapter)
            val horizontalDecoration = HorizontalDividerItemDecoration.Builder(context)
                    .sizeProvider(object : FlexibleDividerDecoration.SizeProvider {
                        override fun dividerSize(position: Int, parent: RecyclerView?): Int {
                            // Header views get no divider, and every other position gets a
                            // margin_12 divider. With one header, position 0 gets 0 px and
                            // position 1 gets the full margin.
                            return if (position < basePageAdapter.headerLayoutCount) 0
                            else context.resources.getDimensionPixelSize(R.dimen.margin_12)
                        }
                    })
                    .color(ContextCompat.getColor(context, R.color.colorBackground))
                    .build()
            setHorizontalMarginDecoration(horizontalDecoration)
        }

        // Runs last because initData calls notifyDataSetChanged through adapter.get()!!, which
        // throws if the adapter has not been set yet.
        initData()
    }

    @EventMethod(action = -1)
    override fun initData() {
        super.initData()
        // 清空所有数据
        if (items.isNotEmpty()) {
            items.clear()
        }
        // 添加
        val boolean = context.getSharedPreferences("sp_gesture_password", Context.MODE_PRIVATE)
                .getBoolean("sp_key_gesture_switch", false)
        // The switch defaults to off when the key was never written, which leaves a list with only
        // the switch row. When it is on, the list has two rows: the switch, then the change row.
        if (boolean) {
            switchItem.switchViewModel?.get()?.isOpen?.set(true)
            items.add(switchItem)
            items.add(changeItem)
        } else {
            switchItem.switchViewModel?.get()?.isOpen?.set(false)
            items.add(switchItem)
        }
        // 刷新界面
        listViewModel.adapter.get()!!.notifyDataSetChanged()
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }

    companion object
}
