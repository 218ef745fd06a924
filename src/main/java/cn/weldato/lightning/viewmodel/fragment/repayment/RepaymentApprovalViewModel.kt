/*
 * Builds a repayment approval screen. A bottom bar shows a total amount, and a recycler lists a
 * header form, an expandable approval group and an approval history group. Toggling the approval
 * group's check state replaces its children, switching between two nested groups and two flat
 * content rows. A divider size provider reads that same state to size the gap under each row.
 * setupViews attaches the adapter, layout manager and divider, then expands every group; release
 * hands cleanup to the recycler view model.
 */
package cn.weldato.lightning.viewmodel.fragment.repayment

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import cn.ixmevan.basiclib.callback.ActionSource
import cn.ixmevan.basiclib.viewmodel.ExpandItemBaseViewModel
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonMultiItemAdapter
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.item.EditableTextItemViewModel
import cn.weldato.lightning.viewmodel.item.FormItemViewModel
import cn.weldato.lightning.viewmodel.item.ReimburseDetailContentItemViewModel
import cn.weldato.lightning.viewmodel.item.SettingItemViewModel
import cn.weldato.lightning.viewmodel.item2.FormViewModel
import cn.weldato.lightning.viewmodel.others.AmountInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class RepaymentApprovalViewModel(context: Context, intent: Intent) : BaseViewModel(context, intent) {

    companion object

    /**
     * apply returns the inherited bottomLayout field itself, so this property and bottomLayout are
     * the same object.
     */
    val totalAmountLayout = bottomLayout.apply { set(R.layout.view_bottom_total_amount) }

    /**
     * The amount is a fixed value set here, not a sum of the listed items.
     */
    val totalAmount = bottomViewModel.apply { set(AmountInfo(context, 1, "2.00")) }

    init {
        titleViewModel.setTitleRes(R.string.title_repayment_approval)
    }

    val recyclerViewModel = RecyclerViewModel(context)

    /**
     * The initial children match what the checked branch of onChecked builds: two groups of two
     * content rows each. The only difference is a remark on the first row.
     */
    private val mApproveList: SettingItemViewModel = SettingItemViewModel(context).apply {
        EditableTextItemViewModel(itemContext).apply {
            text = "餐费"
            ReimburseDetailContentItemViewModel(itemContext).apply {
                remarkText = "吃了"
            }.also { addSubItem(it) }
            addSubItem(ReimburseDetailContentItemViewModel(itemContext))
        }.also { addSubItem(it) }
        EditableTextItemViewModel(itemContext).apply {
            text = "交通费"
            addSubItem(ReimburseDetailContentItemViewModel(itemContext))
            addSubItem(ReimburseDetailContentItemViewModel(itemContext))
        }.also { addSubItem(it) }
        // Rebuilds the sub items whenever the checked state changes
        onChecked = { ifChecked: Boolean ->
            adapter.updateSubItems(mApproveList) {
                // The lambda reads adapter and mApproveList when it runs, not when it is assigned.
                // Clearing first keeps repeated toggles from piling new children onto old ones.
                mApproveList.subItems.clear()
                // When checked, the group holds two nested groups. Otherwise it holds two content
                // rows directly, which is the shape the divider provider assumes when the group is
                // unchecked.
                if (ifChecked) {
                    EditableTextItemViewModel(mApproveList.itemContext).apply {
                        text = "餐费"
                        addSubItem(ReimburseDetailContentItemViewModel(itemContext))
                        addSubItem(ReimburseDetailContentItemViewModel(itemContext))
                    }.also { mApproveList.addSubItem(it) }
                    EditableTextItemViewModel(mApproveList.itemContext).apply {
                        text = "交通费"
                        addSubItem(ReimburseDetailContentItemViewModel(itemContext))
                        addSubItem(ReimburseDetailContentItemViewModel(itemContext))
                    }.also { mApproveList.addSubItem(it) }
                } else {
                    mApproveList.addSubItem(ReimburseDetailContentItemViewModel(mApproveList.itemContext))
                    mApproveList.addSubItem(ReimburseDetailContentItemViewModel(mApproveList.itemContext))
                }
            }
        }
    }
    /**
     * The history group hides its first view and starts with two form rows.
     */
    private val historyGroup = SettingItemViewModel(context).apply {
        titleRes = R.string.prompt_approve_history
        firstVisibility = View.GONE
        addSubItem(FormItemViewModel(itemContext))
        addSubItem(FormItemViewModel(itemContext))
    }

    /**
     * The approval group comes before the history group, and the header view is added above both.
     */
    private val items = mutableListOf<MultiItemEntity>(mApproveList, historyGroup)

    /**
     * The adapter maps item types 4 to 7 to these layouts. The divider provider gives a nonzero
     * size only to types 5 and 7.
     */
    private val adapter = CommonMultiItemAdapter(items).apply {
        addHeaderView(context, R.layout.head_borrow_applay_detail,
                FormViewModel(context).apply { visibility = View.VISIBLE })
        addItemType(4, R.layout.item_reimburse_detail_history)
        addItemType(5, R.layout.item_reimburse_detail_content)
        addItemType(6, R.layout.item_reimburse_detail_title)
        addItemType(7, R.layout.item_reimburse_detail_attr)
    }

    override fun setupViews() {
        super.setupViews()
        // The adapter must be attached before the decoration runs, because the size provider reads
        // it through adapterField.
        recyclerViewModel.adapterField.set(adapter)
        recyclerViewModel.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        recyclerViewModel.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                // Divider height depends on the item type and its position inside its group
                .sizeProvider(object : FlexibleDividerDecoration.SizeProvider {
                    override fun dividerSize(position: Int, parent: RecyclerView): Int {
                        // Header rows get no divider. With one header, position 0 returns 0 and
                        // position 1 maps to item index 0.
                        if (position <= adapter.headerLayoutCount - 1) return 0
                        val item = adapter.getItem(position - adapter.headerLayoutCount) as MultiItemEntity?
                        return when (item?.itemType) {
                            7 -> context.resources.getDimensionPixelSize(R.dimen.line_height_1)
                            5 -> {
                                // When checked, only the position inside the last nested group
                                // counts. A row from the first group gives indexOf -1, which
                                // differs from lastIndex, so it gets a margin. In a last group of
                                // two rows, the row at index 1 gets 0 and the row at index 0 gets
                                // a margin.
                                if (mApproveList.checked) {
                                    val attr = mApproveList.subItems[mApproveList.subItems.lastIndex] as ExpandItemBaseViewModel
                                    val indexOfChangeItem = attr.subItems.indexOf(item)
                                    when {
                                        indexOfChangeItem != attr.subItems.lastIndex -> {
                                            // position is already an adapter position that
                                            // includes headers, so position + 1 is the next
                                            // visible row.
                                            if (recyclerViewModel.adapterField.get()!!.getItemViewType(position + 1) == 7) {
                                                context.resources.getDimensionPixelSize(R.dimen.margin_12)
                                            } else {
                                                context.resources.getDimensionPixelSize(R.dimen.margin_4)

                                            }
                                        }
                                        else -> 0
                                    }
                                } else {
                                    // When unchecked, the content rows sit directly under
                                    // mApproveList. With two rows, index 0 gets margin_12 and
                                    // index 1 gets 0.
                                    if (mApproveList.subItems.indexOf(item) != mApproveList.subItems.size - 1) {
                                        context.resources.getDimensionPixelSize(R.dimen.margin_12)
                                    } else 0
                                }

                            }
                            else -> 0
                        }
                    }
                })
                .color(ContextCompat.getColor(context, R.color.colorBackground))
                .build())
        // Expanding after the adapter is attached makes every group show its children when the
        // screen first appears.
        adapter.expandAll()
    }

    override fun release() {
        super.release()
        // Releases the recycler state that this view model set up in setupViews.
        recyclerViewModel.release()
    }
}
