/*
 * Shows one payment request as a read-only detail screen: a header card, two information cards, an
 * attachment block and a collapsible approval history in one list, plus a bottom amount bar and a
 * row of action buttons. The constructor builds every sub-view-model and the adapter over the
 * shared `items` list. `onResume` fills that list once and triggers a load through `initData`.
 * `PaymentDetailConsumer` then copies the response into those view-models, rebuilds the history
 * and action buttons, and refreshes the adapter. Action handlers and the public `open*` methods
 * either open another `CommonActivity` fragment or submit an action and close the screen once the
 * dialog is dismissed.
 */
package cn.weldato.lightning.viewmodel.fragment.pay

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonMultiItemAdapter
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.api2.Payload
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.old.PaymentDetail
import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.domain.responses.old.Supplier
import cn.weldato.lightning.event.InvoiceChose
import cn.weldato.lightning.event.SelectedUsersEvent
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.item2.ReportViewModel
import cn.weldato.lightning.viewmodel.item.FormItemViewModel
import cn.weldato.lightning.viewmodel.item.RemarkItem
import cn.weldato.lightning.viewmodel.item.SettingItemViewModel
import cn.weldato.lightning.viewmodel.others.AmountViewModel
import cn.weldato.lightning.viewmodel.others.ExtraImageVM

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import io.reactivex.functions.Consumer

@UseBridge
class PayApplyDetailVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {

    /**
     * Read from the "INTENT_PAYMENT_ID" extra in `init`; -1 when the extra is missing. Sent with
     * every detail load and action submission.
     */
    private var paymentId: Int

    /**
     * From the "intent_view" extra, defaulting to 1. Passed to every API call, every opened
     * fragment and each history item's `index`.
     */
    val viewId: Int

    private val headerInfoVM: ReportViewModel

    private val baseInfoVM: RemarkItem

    private val costInfoVM: RemarkItem

    /**
     * Holds the two information cards in display order; `onResume` adds them first, and the
     * divider logic uses their positions in it.
     */
    private val infoList: MutableList<RemarkItem>

    private val historyVM: SettingItemViewModel

    val headerVM: RecyclerViewModel

    /**
     * Must be set through `setExtraImageVM` before the first `onResume`, because adding it to
     * `items` there throws when it is still null.
     */
    private var extraImageVM: ExtraImageVM? = null

    /**
     * Wraps the same `items` instance this class mutates, so the list edits made in `update` show
     * up after `notifyDataSetChanged`.
     */
    private val adapter: CommonMultiItemAdapter

    /**
     * Cached by each detail response; the header callback opens the supplier screen only once it
     * is non-null.
     */
    var supplier: Supplier? = null

    private val items: MutableList<MultiItemEntity> = mutableListOf()
    /**
     * The pending approval step found in the last loaded history. Its `summary` becomes the
     * comment sent with every submitted action and with `openPaymentDetail`.
     */
    private var approvalItem: FormItemViewModel? = null

    /**
     * Attachments are shown read-only on this screen, so editing is turned off as soon as the
     * view-model is attached.
     */
    fun setExtraImageVM(viewModel: ExtraImageVM) {
        this.extraImageVM = viewModel
        this.extraImageVM?.setEditable(false)
    }

    override fun onResume() {
        super.onResume()
        // The three append steps run only while items is still empty, so a later resume on the
        // same instance keeps the entries already in the list.
        if (items.isEmpty()) {
            items.addAll(infoList)
            items.add(extraImageVM ?: throw NullPointerException())
            items.add(historyVM)
        }
        headerVM.adapter.set(adapter)
        headerVM.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
        val decoration = HorizontalDividerItemDecoration.Builder(mContext)
                .sizeProvider(object : FlexibleDividerDecoration.SizeProvider{
                    override fun dividerSize(i: Int, view: RecyclerView): Int {
                        // Positions below `headerLayoutCount` are header views and never get a
                        // gap. For example, with one header view, position 1 maps to `items[0]`,
                        // the base card (infoList index 0 of lastIndex 1): if its type is 35 it
                        // gets `margin_12`. Position 2 maps to the cost card, which is the last
                        // entry, so it gets 0.
                        return if (i > adapter.headerLayoutCount - 1) {
                            val item = adapter.getItem(i - adapter.headerLayoutCount)
                            // gap below every info card except the last one
                            if (item?.itemType == 35 && infoList.indexOf(item) != infoList.lastIndex)
                                mContext.resources.getDimensionPixelSize(R.dimen.margin_12)
                            else
                                0
                        } else {
                            0
                        }
                    }
                }).color(ContextCompat.getColor(mContext, R.color.colorBackground)).build()
        headerVM.addItemDecoration(decoration)
        // A refresh shows the loading indicator and reloads. `initData` clears the indicator in
        // `onFinally` whether the request succeeds or fails.
        headerVM.setOnRefresh {
            headerVM.loading.set(true)
            initData()
        }
        // Runs the refresh action so that the first load on each resume takes the same path as a
        // manual refresh.
        headerVM.refreshAction().invoke()
    }

    override fun initData() {
        // Loads without the global loading dialog, since the list's own indicator is used. The
        // request is tied to this view-model's lifecycle, and the response goes to
        // `PaymentDetailConsumer`.
        LightningApi.getPaymentDetail(viewId, paymentId)
                .showLoading(false)
                .bindLifecycle(this)
                .onFinally { headerVM.loading.set(false) }
                .subscribe(PaymentDetailConsumer())
    }

    @EventMethod(action = -6)
    override fun finish() {
        super.finish()
    }

    @EventMethod(action = -5)
    fun userSelected(userSelected: SelectedUsersEvent) {
        if (userSelected.users.isNotEmpty()) {
            val user = userSelected.users[0]
            LightningApi.submitPaymentAction(viewId, paymentId, 6,
                    referIds = userSelected.users.map { user -> user.id },
                    comment = approvalItem?.summary)
                    .bindLifecycle(this)
                    .subscribe {
                        showDialog(dialogListener = {
                            finish()
                        })
                    }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        headerVM.onDestroy()
    }

    private inner class PaymentDetailConsumer: Consumer<Payload<Response<PaymentDetail?>>> {

        /**
         * Passes every detail response straight to `update`.
         */
        override fun accept(t: Payload<Response<PaymentDetail?>>) = this.update(t!!)

        /**
         * Rewrites all the view-models from one detail response, so it can run again on each
         * refresh. It clears and rebuilds the attachments, history and action buttons rather than
         * adding to them. It ends by expanding the history and refreshing the list.
         */
        private fun update(e: Payload<Response<PaymentDetail?>>) {
            supplier = e.domain.data?.organization
            headerInfoVM.apply {
                // The header rows combine supplier fields: the bank and account number share one
                // line, and the contact name and mobile share another.
                subtitleText.set(e.domain.data?.organization?.account_name)
                picker.setState(e.domain.data?.state)
                remarkText.set("${e.domain.data?.organization?.account_bank}" +
                        " ${e.domain.data?.organization?.account_number}")
                statusText.set("${e.domain.data?.organization?.contact}" +
                        " ${e.domain.data?.organization?.contact_mobile}")
                amountText.set(e.domain.data?.realname)
                ownerText.set(e.domain.data?.date)
                codeText.set(e.domain.data?.number)
            }
            baseInfoVM.apply {
                picker.setState(e.domain.data?.method)
                // Missing text fields become empty strings on the information cards.
                label6 = e.domain.data?.pay_content ?: ""
                label7 = e.domain.data?.pay_reason ?: ""
                label8 = e.domain.data?.pay_time ?: ""
                label9 = e.domain.data?.pay_other ?: ""
            }
            costInfoVM.apply {
                picker.setState(e.domain.data?.is_invoice)
                label6 = e.domain.data?.subject_name ?: ""
                label7 = e.domain.data?.project_name ?: ""
            }
            // Cleared first so that a refresh does not add the same attachments twice.
            extraImageVM?.clearItems()
            e.domain.data?.attachments?.let {
                for (attachment in it) {
                    extraImageVM?.addAttachment(attachment.id, attachment.attachment_path, attachment.thumb_uri, attachment.fileType)
                }
            }
            // `expandAll` puts the history sub-items into `items`. They are removed from there and
            // from `historyVM` before the new logs are added, and the group is marked collapsed so
            // that `expandAll` inserts the new ones again.
            if (historyVM.subItems != null && historyVM.subItems.isNotEmpty()) {
                items.removeAll(historyVM.subItems)
                historyVM.subItems.clear()
            }
            historyVM.isExpanded = false
            e.domain.data?.logs?.let {
                for (log in it) {
                    val formItemViewModel = FormItemViewModel(mContext)
                    // Each log row carries `viewId` as its index; the invoice row's click handler
                    // reads it back when it opens the detail fragment.
                    formItemViewModel.index = viewId
                    formItemViewModel.hint = log.getAction()
                    formItemViewModel.subtitle = log.getRealname()
                    // an unfinished step becomes the pending approval while actions remain
                    if (TextUtils.isEmpty(log.getFinish()) && !TextUtils.isEmpty(log.getStart())) {
                        // If several logs are unfinished, the last one processed becomes
                        // `approvalItem`. It shows its start time and is left editable for the
                        // approver's comment. With no actions it shows its (empty) finish value
                        // instead.
                        if (e.domain.data?.actions != null && e.domain.data?.actions?.isNotEmpty()!!) {
                            approvalItem = formItemViewModel
                            formItemViewModel.title = log.getStart()
                            formItemViewModel.editable = true
                        } else {
                            formItemViewModel.title = log.getFinish()
                        }
                    } else {
                        formItemViewModel.title = log.getFinish()
                    }
                    // Logs for action ids 11 and 12 show the VAT amount, the attachment count and
                    // the invoice type. The invoice type comes from the first invoice's
                    // `invoice_state`: 0 none, 1 plain, 2 special. Any other state, or no invoice
                    // at all, shows the empty string. Other logs show their comment instead.
                    if (log.getAction_id() == 12 || log.getAction_id() == 11) {
                        formItemViewModel.note = log.getVat_amount()
                        formItemViewModel.zeroText = log.getAttachments().size.toString()
                        val invoice = if (log.getInvoices().isNotEmpty()) log.getInvoices()[0] else null
                        val type = invoice?.invoice_state
                        val invoiceType = when (type) {
                            0 -> formItemViewModel.mContext.getString(R.string.prompt_invoice_none)
                            1 -> formItemViewModel.mContext.getString(R.string.prompt_invoice_plain)
                            2 -> formItemViewModel.mContext.getString(R.string.prompt_invoice_special)
                            else -> formItemViewModel.mContext.getString(R.string.empty)
                        }
                        formItemViewModel.caption = invoiceType
                        // Tapping such a log opens fragment 27 read-only (`intent_editable` false)
                        // with that log's invoice, comment, attachments and VAT amount.
                        formItemViewModel.onChanged = {
                            openActivity(CommonActivity::class.java,
                                    "KEY_FRAGMENT_TYPE" to 27,
                                    "intent_view" to formItemViewModel.index,
                                    "intent_action_id" to log.getAction_id(),
                                    "intent_invoice" to InvoiceChose(invoice),
                                    "intent_comment" to log.getComment(),
                                    "intent_attachments" to log.getAttachments(),
                                    "intent_vat_amount" to log.getVat_amount(),
                                    "intent_editable" to false)
                        }
                    } else {
                        formItemViewModel.summary = log.getComment()
                    }
                    historyVM.addSubItem(formItemViewModel)
                }
            }
            (bottomViewModel().get() as AmountViewModel).apply {
                secondary.set(e.domain.data?.origin_amount)
                if (!TextUtils.isEmpty(e.domain.data?.foreign_code)) {
                    tertiary.set(e.domain.data?.foreign_code)
                    quaternary.set(e.domain.data?.amount)
                }
            }
            // The button list is rebuilt from each response so that stale actions disappear.
            if (actions.get()!!.isNotEmpty()) {
                actions.get()!!.clear()
            }
            e.domain.data?.actions?.let {
                for (action in it) {
                    actions.get()!!.add(ActionItem(action.name, onClick = { v ->
                        if (action.id == 6) {
                            openActivity(CommonActivity::class.java,
                                    "KEY_FRAGMENT_TYPE" to 9,
                                    "INTENT_MULTI_SELECT" to true,
                                    "INTENT_SORTED" to true)
                        } else if (action.id == 12) {
                            openActivity(CommonActivity::class.java,
                                    "KEY_FRAGMENT_TYPE" to 27,
                                    "intent_view" to viewId,
                                    "intent_payment_id" to paymentId,
                                    "intent_action_id" to action.id)
                        } else if (action.id == 11) {
                            postMessage(Message(-90, v))
                        } else {
                            LightningApi.submitPaymentAction(viewId, paymentId, action.id,
                                    comment = approvalItem?.summary)
                                    .bindLifecycle(this@PayApplyDetailVM)
                                    .subscribe {
                                        this@PayApplyDetailVM.showDialog(dialogListener = {
                                            finish()
                                        })
                                    }
                        }
                    }))
                }
            }
            // Needed because the list was changed in place; replacing it would not be required to
            // fire a change on its own.
            actions.notifyChange()
            adapter.expandAll()
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Opens fragment 27 for action 11 on this payment, carrying the pending approval comment if
     * one exists.
     */
    fun openPaymentDetail() = openActivity(CommonActivity::class.java,
                "KEY_FRAGMENT_TYPE" to 27,
                "intent_view" to viewId,
                "intent_payment_id" to paymentId,
                "intent_action_id" to 11,
                "intent_comment" to approvalItem?.summary)

    fun openOnlinePay() {
        // Opens fragment type 13 with online-pay type 30 and a one-element id list holding only
        // this payment.
        openActivity(CommonActivity::class.java,
                "KEY_FRAGMENT_TYPE" to 13,
                "INTENT_PAY_ONLINE_TYPE" to 30,
                "INTENT_PAY_ONLINE_IDS" to listOf(paymentId))
    }

    companion object {}

    init {
        titleBar().setTitleRes(R.string.title_pay_apply_detail)
        bottomLayout().set(R.layout.layout_total_amount)
        bottomViewModel().set(AmountViewModel(mContext).apply {
            primary.set(mContext.getString(R.string.prompt_payment_amount_colon))
        })
        // The elvis throws only when `dataSender().intent` is null; a missing extra yields the
        // default value instead.
        paymentId = dataSender().intent?.getIntExtra("INTENT_PAYMENT_ID", -1) ?: throw NullPointerException()
        viewId = dataSender().intent?.getIntExtra("intent_view", 1) ?: throw NullPointerException()
        headerVM = RecyclerViewModel(mContext)
        headerInfoVM = ReportViewModel(mContext).apply {
            titleText.set(mContext.getString(R.string.prompt_provider_colon))
            dateText.set(mContext.getString(R.string.prompt_applicant_format))
            timeText.set(mContext.getString(R.string.prompt_submit_date_format))
            placeText.set(mContext.getString(R.string.prompt_payment_order_number_format))
            // Tapping the header opens the supplier screen (fragment 36, state 2) once a response
            // has supplied one; before that it does nothing.
            callback = {
                if (supplier != null) {
                    openActivity(CommonActivity::class.java,
                            "KEY_FRAGMENT_TYPE" to 36,
                            "INTENT_STATE" to 2,
                            "INTENT_SUPPLIER" to supplier)
                }
            }

        }
        baseInfoVM = RemarkItem(mContext).apply {
            label1 = mContext.getString(R.string.prompt_base_information)
            label2 = mContext.getString(R.string.prompt_payment_content_format)
            label3 = mContext.getString(R.string.prompt_payment_cause_format)
            label4 = mContext.getString(R.string.prompt_payment_date_format)
            label5 = mContext.getString(R.string.prompt_other_explanatory_format)
        }
        costInfoVM = RemarkItem(mContext).apply {
            label1 = mContext.getString(R.string.prompt_cost_attribute)
            label2 = mContext.getString(R.string.prompt_subject_format)
            label3 = mContext.getString(R.string.prompt_project_format)
        }
        infoList = mutableListOf(baseInfoVM, costInfoVM)
        historyVM = SettingItemViewModel(mContext).apply {
            titleRes = R.string.prompt_approve_history
            firstVisibility = View.GONE
        }
        // Registers a layout for every item type the list can hold: the history rows and title,
        // the recycle layout, the information cards (35) and the attachment block. The header
        // layout is bound to `headerInfoVM`.
        adapter = CommonMultiItemAdapter(items).apply {
            setHeader(this@PayApplyDetailVM.mContext, R.layout.head_pay_apply_detail, headerInfoVM)
            registerItemType(4, R.layout.item_reimburse_detail_history)
            registerItemType(6, R.layout.item_reimburse_detail_title)
            registerItemType(29, R.layout.layout_recycle)
            registerItemType(35, R.layout.item_base_information)
            registerItemType(ExtraImageVM.itemType, ExtraImageVM.itemLayout)
        }
    }

}
