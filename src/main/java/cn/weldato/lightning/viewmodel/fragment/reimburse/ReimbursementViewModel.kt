/*
 * Drives a reimbursement cover screen. It reads the cover id, origin value and title from the
 * launching intent, then builds a title header and an add-receipt item. showDetail rebuilds the
 * bottom actions from the report and places the add item just before the history list. Each action
 * either runs a local title-checked request, sends a message or calls the review API. flush swaps
 * in a new id from a bridged event and reloads.
 */
package cn.weldato.lightning.viewmodel.fragment.reimburse

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.ReimburseDetail
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.common.ActionBinder
import cn.weldato.lightning.viewmodel.fragment.reimburse.base.BaseReimbursementVM
import cn.weldato.lightning.viewmodel.item.InvoiceSelectItemViewModel
import cn.weldato.lightning.viewmodel.item.SearchInputItemViewModel

@UseBridge
class ReimbursementViewModel(context: Context, intent: Intent) :
    BaseReimbursementVM(context, intent) {
    /**
     * Kept as var because flush replaces it; it is -1 when the intent lacks the extra.
     */
    private var reimId: Int

    /**
     * Value of the "intent_from" extra, -1 when absent; it decides viewType and is forwarded to
     * the add-receipt screen.
     */
    private val fromType: Int

    private val headModel: SearchInputItemViewModel
    /**
     * Opens CommonActivity with fragment type 1, state -1 and the current reimId. Because the
     * lambda reads reimId when clicked, it follows updates made by flush.
     */
    private val addItem: InvoiceSelectItemViewModel

    init {
        reimId = sender.intent?.getIntExtra("intent_reim_id", -1) ?: -1
        fromType = sender.intent?.getIntExtra("intent_from", -1) ?: -1

        // An absent title becomes empty, which lets showDetail fill it from the report on first
        // load.
        val title = sender.intent?.getStringExtra("intent_reim_title") ?: ""
        headModel = SearchInputItemViewModel(context)
        headModel.title.set(title)

        addItem = InvoiceSelectItemViewModel(
            context,
            { startActivity(
                CommonActivity::class.java,
                "KEY_FRAGMENT_TYPE" to 1,
                "INTENT_STATE" to -1,
                "INTENT_COVER_ID" to reimId,
                "intent_from" to fromType
            ) },
            stringRes(R.string.plus_add_receipt)
        )
        val titleBar = titleBar
        // When the close action is null, no close handler is set.
        val copy = titleBar.closeAction.get() as ActionBinder?

        //设置关闭  关闭报销单
        copy?.setOnAction { sendMessage(Message(-8)) }
        titleBar.setTitleRes(R.string.title_reimbursement_receipt)
        // The header is registered once here, ahead of the items showDetail adds.
        adapter.addHeader(context, R.layout.item_report_detail_top, headModel)
    }


    /**
     * fromType 0 gives view type 2. Any other value, including the -1 default, gives view type 1.
     */
    override val viewType: Int
        get() = if (fromType == 0) 2 else 1
    /**
     * The raw origin value, including the -1 default.
     */
    override val intentFrom: Int
        get() = fromType

    override val targetId: Int
        get() = reimId

    /**
     * Reached through the bridge for event action -1. The id is assigned before initData, so
     * requests made from then on use the new cover.
     */
    @EventMethod(action = -1)
    fun flush(id: Int) {
        this.reimId = id
        showLoading()
        initData()
    }

    override fun showDetail(report: ReimburseDetail?) {
        val actions = actions
        if (actions.get()!!.isNotEmpty()) {
            actions.get()!!.clear()
        }
        if (report != null) {
            // Only an empty title is filled, so a title the user typed survives later reloads.
            if (TextUtils.isEmpty(headModel.title.get())) { // 第一次进入详情
                headModel.title.set(report.title)
            }
            val actions = actions
            if (actions.get()!!.isNotEmpty()) {
                actions.get()!!.clear()
            }
            // Each action id is checked only when its item is clicked.
            for (action in report.actions) {
                actions.get()!!.add(
                    ActionItem(
                        action.getName(),
                        onClick = {
                            when (action.getId()) {
                                1 -> submitRequest()
                                8 -> sendMessage(Message(1))
                                9 -> saveRequest()
                                else -> LightningApi.reviewReimburse(
                                    viewType,
                                    reimId,
                                    action.getId()
                                )
                                    .bindTo(this)
                                    .subscribe { handleResult { showLoading(); finish() } }
                            }
                        }
                    )
                )
            }
        } else {
            // With no report, save is the only action.
            actions.get()!!.add(ActionItem(stringRes(R.string.prompt_save),
                onClick = {
                    saveRequest()
                }
            ))
        }
        // The add item sits just before mHistoryList, or goes last when that list is absent.
        val index = adapterItems.indexOf(mHistoryList)
        if (index != -1) {
            adapterItems.add(index, addItem)
        } else {
            adapterItems.add(addItem)
        }
        // The list was changed in place, so observers are told explicitly.
        actions.notifyChange()
    }

    // ==============================================================================================
    // 点击事件
    // ==============================================================================================
    private fun submitRequest() {
        val title = headModel.title.get()
        // Only null or empty is rejected here, so a title of spaces passes.
        if (title.isNullOrEmpty()) {
            showToast(
                String.format(
                    stringRes(R.string.please_enter_format),
                    stringRes(R.string.prompt_title)
                )
            )
            return
        }
        LightningApi.updateCoverTitle(headModel.title.get(), reimId)
            .bindTo(this)
            .subscribe { handleResult { showLoading(); finish() } }
    }

    private fun saveRequest() {
        // The title is trimmed, so a title like "  " is rejected with the same prompt.
        val title = headModel.title.get()!!
        if (title.trim().isEmpty()) {
            showToast(
                String.format(
                    stringRes(R.string.please_enter_format),
                    stringRes(R.string.prompt_title)
                )
            )
            return
        }
        // Unlike submitRequest, this also sends the base class's reimburseId.
        LightningApi.createCover(headModel.title.get()!!, reimId, reimburseId)
            .bindTo(this)
            .subscribe { handleResult { showLoading(); finish() } }
    }

    fun closeCover() {
        // Sends the same message as the title bar close action.
        sendMessage(Message(-8))
    }

    companion object
}
