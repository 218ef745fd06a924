/*
 * Loads one reimbursement's detail and shows it as an expandable list: a receipt-list group with
 * one entry per report and its receipts, an approval history group when logs exist, and a bottom
 * total bar. onCreate wires the adapter, layout manager and divider into recyclerViewModel, then
 * runs the refresh callback, which calls initData. initData either requests the detail or, when
 * targetId is -1, calls showDetail(null) directly. DetailLoadConsumer rebuilds the shared
 * adapterItems, reimburseList and group sub-items on every load, then hands the data to the
 * subclass through showDetail and notifies stateObservable. Subclasses supply targetId, viewType
 * and intentFrom, which choose the request and are copied into each receipt row.
 */
package cn.weldato.lightning.viewmodel.fragment.reimburse.base

import android.content.Context
import android.content.Intent
import android.databinding.BaseObservable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import cn.ixmevan.basiclib.viewmodel.ExpandItemBaseViewModel
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonMultiItemAdapter
import cn.weldato.lightning.domain.responses.ReimburseDetail
import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.api2.Payload
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.item.EditableTextItemViewModel
import cn.weldato.lightning.viewmodel.item.FormItemViewModel
import cn.weldato.lightning.viewmodel.item.ReimburseDetailContentItemViewModel
import cn.weldato.lightning.viewmodel.item.SettingItemViewModel
import cn.weldato.lightning.viewmodel.others.AmountInfo as BottomTotalAmountViewModal
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.functions.Consumer

@UseBridge
abstract class BaseReimbursementVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    companion object {
        /**
         * Key under which the caller passes the id; it is read once, at construction, into
         * reimburseId.
         */
        const val KEY_DETAIL_ID = "intent_travel_id"
    }

    /**
     * Falls back to -1 when the intent has no value for KEY_DETAIL_ID; it is sent as the third
     * argument of the detail request.
     */
    var reimburseId: Int = sender.bridgeDefaultly(KEY_DETAIL_ID, -1)!!
        private set

    /**
     * Set to each editable history row as DetailLoadConsumer builds it, so the last editable row
     * built is the one kept.
     */
    var selectedItem: FormItemViewModel? = null
    /**
     * Refresh is enabled so that pull-to-refresh runs the onRefresh callback assigned in onCreate.
     */
    var recyclerViewModel = RecyclerViewModel(mContext).apply {
        setRefreshEnabled(true)
    }
        private set

    /**
     * -1 means there is no record to fetch: initData then skips the request and shows an empty
     * detail.
     */
    abstract val targetId: Int
    abstract val viewType: Int
    abstract val intentFrom: Int

    /**
     * Report groups from the latest response, kept apart from mReimburseList so the check toggle
     * can regroup rows without reloading.
     */
    private val reimburseList = mutableListOf<EditableTextItemViewModel>()
    private var mReimburseList = SettingItemViewModel(mContext).apply {
        subItems = ArrayList()
        titleRes = R.string.prompt_receipt_list
        // Toggling rebuilds the group's sub-items through the adapter: checked shows the report
        // groups, unchecked shows every receipt row of all reports as one flat list, in report
        // order.
        onChecked = { isChecked ->
            this@BaseReimbursementVM.adapter.updateSubItems(this) {
                this.subItems.clear()

                if (isChecked) {
                    this.subItems.addAll(reimburseList)
                } else {
                    for (reportItem in reimburseList) {
                        for (item in reportItem.subItems) {
                            addSubItem(item)
                        }
                    }
                }
            }

        }
    }

    /**
     * Only added to adapterItems when the response has logs.
     */
    val mHistoryList = SettingItemViewModel(mContext).apply {
        titleRes = R.string.prompt_approve_history
        firstVisibility = View.GONE
    }

    /**
     * Backing list shared with the adapter; DetailLoadConsumer clears it and re-adds the top-level
     * groups on each load.
     */
    val adapterItems = mutableListOf<MultiItemEntity>()

    /** Tells the page that the loaded detail, and with it the page's state, changed. */
    val stateObservable = BaseObservable()

    /**
     * Each view type maps to a layout; the divider provider below relies on 5 being content rows
     * and 7 attribute rows.
     */
    val adapter = CommonMultiItemAdapter(adapterItems).apply {
        addItemLayout(4, R.layout.item_reimburse_detail_history)
        addItemLayout(5, R.layout.item_reimburse_detail_content)
        addItemLayout(6, R.layout.item_reimburse_detail_title)
        addItemLayout(7, R.layout.item_reimburse_detail_attr)
        addItemLayout(28, R.layout.item_common_add)
    }

    override fun onCreate() {
        super.onCreate()

        recyclerViewModel.adapter.set(adapter)

        recyclerViewModel.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
        // Divider height depends on the item type: attribute rows get a thin line,
        // content rows get a gap unless they are the last one of their group
        val dividerDecoration = HorizontalDividerItemDecoration.Builder(mContext).sizeProvider { position, _ ->
            if (position <= (adapter.headerLayoutCount - 1)) {
                // Header rows get no divider; later positions are shifted back by
                // headerLayoutCount to index the adapter's own items.
                return@sizeProvider 0
            }
            val item = adapter.getItem(position - adapter.headerLayoutCount)
            when (item?.itemType) {
                7 -> {
                    return@sizeProvider mContext.resources.getDimensionPixelSize(R.dimen.line_height_1)
                }
                5 -> {
                    // In grouped mode only the last report group is searched; an item not in it
                    // gets index -1, which differs from lastIndex and so still gets a gap.
                    // Example: if that group holds three rows, rows 0 and 1 get margin_12 when the
                    // next row is type 7 and margin_4 otherwise, and row 2 gets 0.
                    if (mReimburseList.checked) {
                        val attr = mReimburseList.subItems[mReimburseList.subItems.lastIndex] as ExpandItemBaseViewModel
                        val index = attr.subItems.indexOf(item)
                        if (index != attr.subItems.lastIndex) {
                            if (adapter.getItemViewType(position + 1) == 7) {
                                return@sizeProvider mContext.resources.getDimensionPixelSize(R.dimen.margin_12)
                            }
                            return@sizeProvider mContext.resources.getDimensionPixelSize(R.dimen.margin_4)
                        }
                    } else {
                        // In flat mode every receipt row except the last gets margin_12.
                        if (mReimburseList.subItems.indexOf(item) != mReimburseList.subItems.size - 1) {
                            return@sizeProvider mContext.resources.getDimensionPixelSize(R.dimen.margin_12)
                        }
                    }
                    return@sizeProvider 0
                }
                else -> {
                    return@sizeProvider 0
                }
            }

        }.color(ContextCompat.getColor(mContext, R.color.colorBackground)).build()

        recyclerViewModel.addItemDecoration(dividerDecoration)

        // Refreshing is set before loading so the indicator shows for both a pull and the first
        // load; initData clears it again.
        recyclerViewModel.onRefresh = {
            recyclerViewModel.refreshing.set(true)
            initData()
        }

        // Starts the first load as soon as the page is created.
        recyclerViewModel.onRefresh.invoke()
    }

    override fun initData() {
        if (targetId != -1) {
            LightningApi.getReimburseDetail(viewType, targetId, reimburseId)
                    .bindLifeCircle(this)
                    .showLoading(false)
                    .doOnFinish {
                        // Clears the refresh indicator once the request ends.
                        recyclerViewModel.refreshing.set(false)
                    }
                    .subscribe(DetailLoadConsumer<Any>(this))
        } else {
            recyclerViewModel.refreshing.set(false)
            // No request is made here, so the adapter keeps whatever it held and the subclass gets
            // showDetail with null.
            showDetail(null)
        }
    }

    abstract fun showDetail(data: ReimburseDetail?)

    /**
     * Deletes the record by targetId; on success it shows a message, and notifyResult and finish
     * run in that message's callback.
     */
    fun deleteReimburse() {
        compositeDisposable.add(LightningApi.deleteCovers(listOf(targetId))
                .bindLifeCircle(this)
                .subscribe(Consumer {
                    showSuccess {
                        notifyResult()
                        finish()
                    }
                }))
    }

    override fun onDestroy() {
        super.onDestroy()
        recyclerViewModel.onDestroy()
    }

    /**
     * Rebuilds the whole page from one response. Order matters: reports are built before
     * mReimburseList takes them, history rows before the editable row is appended, and showDetail
     * and expandAll run last so subclasses and expansion see finished lists.
     */
    private class DetailLoadConsumer<T>(val viewModel: BaseReimbursementVM) : Consumer<Payload<Response<ReimburseDetail?>>> {
        override fun accept(payload: Payload<Response<ReimburseDetail?>>) {
            viewModel.adapter.clearData()
            viewModel.adapterItems.add(viewModel.mReimburseList)
            // A fresh bottom bar is made per load; the total set near the end casts
            // bottomViewModel back to this type, so the two must stay in step.
            viewModel.bottomViewModel.set(BottomTotalAmountViewModal(viewModel.mContext))
            viewModel.bottomLayout.set(R.layout.view_bottom_total_amount)
            if (viewModel.reimburseList.isNotEmpty()) {
                viewModel.reimburseList.clear()
            }
            for (reportItem in viewModel.reimburseList) {
                reportItem.subItems?.clear()
            }

            payload.domain.data?.let {
                it.reports?.let {
                    for (reimburseReport in it) {
                        val reportItem = EditableTextItemViewModel(viewModel.mContext)
                        reportItem.text = reimburseReport.getName()
                        for (receipt in reimburseReport.getReceipts()) {
                            val contentItem = ReimburseDetailContentItemViewModel(reportItem.context).apply {
                                expenseId = receipt.getId()
                                viewType = viewModel.viewType
                                intentFrom = viewModel.intentFrom
                                receiptState = receipt.getState()
                                amountViewModel.setState(receipt.getInvoice_state())
                                receiptId = receipt.getId()
                                dateText = receipt.getProject_name()
                                approverText = receipt.getSubject_name()
                                submitterText = receipt.getDate()
                                remarkText = receipt.getMemo()
                                typeText = receipt.getOrigin_amount()
                                // Receipts without a foreign currency code show the RMB label;
                                // otherwise the code is shown and the amount goes to reasonText.
                                if (receipt.getForeign_code().isEmpty()) {
                                    statusText = mContext.getString(R.string.rmb2)
                                } else {
                                    statusText = receipt.getForeign_code()
                                    reasonText = receipt.getAmount()
                                }
                                invoiceText = receipt.getVat_amount()
                                // Once the row invokes this callback, the result is reported and
                                // the whole page reloads.
                                resultCallback = {
                                    viewModel.notifyResult()
                                    viewModel.recyclerViewModel.onRefresh.invoke()
                                }
                            }
                            reportItem.addSubItem(contentItem)
                        }
                        viewModel.reimburseList.add(reportItem)
                    }
                }
            }

            // Replaces the group's rows with the new report groups, which is the grouped form that
            // onChecked uses for the checked state.
            if (viewModel.mReimburseList.subItems.isNotEmpty()) {
                viewModel.mReimburseList.subItems.clear()
            }
            viewModel.mReimburseList.subItems.addAll(viewModel.reimburseList)


            payload.domain.data?.let {
                // A response without logs gets no history group at all.
                if (it.logs == null || it.logs!!.isEmpty()) {
                    return@let
                }
                viewModel.adapterItems.add(viewModel.mHistoryList)
                if (viewModel.mHistoryList.subItems != null) {
                    if (viewModel.mHistoryList.subItems.isNotEmpty()) {
                        viewModel.mHistoryList.subItems.clear()
                    }
                }

                payload.domain.data?.let {
                    for (log in it.logs!!) {
                        viewModel.mHistoryList.addSubItem(FormItemViewModel(viewModel.mContext).apply {
                            index = viewModel.viewType
                            hint = log.getAction()
                            subtitle = log.getRealname()

                            // A log with a start but no finish is the pending step; it is titled
                            // with the start value and becomes editable and selected only when the
                            // response has actions.
                            if (TextUtils.isEmpty(log.getFinish()) && !TextUtils.isEmpty(log.getStart())) {
                                if (payload.domain.data?.actions != null && payload.domain.data!!.actions.isNotEmpty()) {
                                    viewModel.selectedItem = this@apply
                                    title = log.getStart()
                                    editable = true
                                } else {
                                    title = log.getFinish()
                                }
                            } else {
                                title = log.getFinish()
                            }
                            summary = log.getComment()
                        })
                    }
                }

                // With state 2, viewType 1 and actions present, one extra editable row for the
                // current user is appended, titled with the last log's finish value; it becomes
                // selectedItem, replacing any row chosen above.
                if (payload.domain.data?.state == 2 && viewModel.viewType == 1) {
                    if (payload.domain.data?.actions != null && payload.domain.data?.actions!!.isNotEmpty()) {
                        viewModel.mHistoryList.addSubItem(FormItemViewModel(viewModel.mContext).apply {
                            index = viewModel.viewType
                            hint = stringRes(R.string.prompt_nothing)
                            subtitle = GlobalViewModel.realName.get()!!
                            viewModel.selectedItem = this@apply
                            title = payload.domain.data?.logs!![payload.domain.data?.logs!!.lastIndex].getFinish()
                            editable = true
                        })
                    }
                }
            }

            (viewModel.bottomViewModel.get() as BottomTotalAmountViewModal).setTotal(payload.domain.data?.receipt_count.toString(),
                    payload.domain.data?.amount ?: "")

            // Passes the payload data on; a response without data reaches subclasses as null.
            viewModel.showDetail(payload.domain.data)

            // Fires after showDetail so observers see the subclass's updates.
            viewModel.stateObservable.notifyChange()

            // Expands every group so rows show without tapping; notifyDataSetChanged then redraws
            // after the in-place list changes.
            viewModel.adapter.expandAll()
            viewModel.adapter.notifyDataSetChanged()
        }

    }
}
