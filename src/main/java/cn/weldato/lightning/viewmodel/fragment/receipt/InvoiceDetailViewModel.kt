/*
 * Shows one invoice as grouped label and value rows under a toggle header, with delete and add-to
 * actions in the toolbar menu. The constructor reads intent flags, builds six row groups that hold
 * only their labels, and registers the menu actions. setupViews puts those groups into a
 * RecyclerView adapter and starts a refresh. initData loads the invoice by invoiceId or hangxin,
 * writes values into rows by fixed group and row index, and keeps what the cost-detail row and
 * photo row need. It then fetches VAT info and marks buyer rows red where they differ.
 */
package cn.weldato.lightning.viewmodel.fragment.receipt

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.utils.ToastUtils
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonQuickAdapter
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.activity.CostDetailActivity
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.InvoiceDetail
import cn.weldato.lightning.domain.responses.InvoiceList
import cn.weldato.lightning.event.InvoiceChose
import cn.weldato.lightning.common.events.BusinessEnum
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.item.DualTextItem
import cn.weldato.lightning.viewmodel.item.OptionListItemViewModel
import cn.weldato.lightning.viewmodel.item2.ToggleViewModel
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.EventBus

/**
 * 发票详情视图模型
 */

@UseBridge
class InvoiceDetailViewModel(
        context: Context, intent: Intent) :
        BaseViewModel(context, intent) {


    /**
     * Intent extra keys read by this screen; INTENT_COST_DETAILS is also used as an outgoing key
     * when opening CostDetailActivity.
     */
    companion object {

        const val INTENT_CAN_DELETE = "INTENT_CAN_DELETE"

        const val INTENT_SHOW_SAVE_TIP = "INTENT_SHOW_SAVE_TIP"

        const val INTENT_INVOICE_ID = "intent_invoice_id"

        const val INTENT_HANGXIN = "intent_hangxin"

        const val INTENT_COST_DETAILS = "intent_cost_details"

        const val INTENT_FROM_RECEIPT_RECORD = "INTENT_FROM_RECEIPT_RECORD"


    }

    /**
     * Read once at construction; decides in init whether the delete menu item exists at all.
     */
    private var canDelete = dataSender().getIntentExtra(INTENT_CAN_DELETE, false)!!
    private var showSaveTip = dataSender().getIntentExtra(INTENT_SHOW_SAVE_TIP, false)!!
    /**
     * invoiceId and hangxin are passed to the detail request exactly as read, so either may be
     * null here.
     */
    private var invoiceId: Int? = dataSender().getIntentExtra(INTENT_INVOICE_ID, null)
    private val hangxin: String? = dataSender().getIntentExtra(INTENT_HANGXIN, null)
    /**
     * When true, delete posts an event instead of calling the server, and the add-to action is not
     * added.
     */
    private val fromReceiptRecord = dataSender().getIntentExtra(INTENT_FROM_RECEIPT_RECORD, false)!!
    /**
     * details, costAmount and costTaxAmount start empty and are replaced on each load; the
     * cost-detail row sends whatever they hold at click time, so a click before the first load
     * sends null details and the empty string resource.
     */
    private var details: List<InvoiceDetail.Details>? = null
    private var costAmount: String = context().getString(R.string.empty)
    private var costTaxAmount: String = context().getString(R.string.empty)

    /**
     * Null until the first load; while null, the photo row click sends nothing.
     */
    internal var file: String? = null

    /**
     * Assigned only inside initData's flatMap; openActivityForAction checks isInitialized before
     * reading it.
     */
    private lateinit var invoiceDetail: InvoiceDetail

    val isShowSaveTip
        get() = showSaveTip

    private val photoItem: DualTextItem

    private val photoGroup: OptionListItemViewModel

    /**
     * initData and the VAT check reach rows as groups[0] to groups[3] and then by row position, so
     * reordering groups here or rows in init shifts values under the wrong labels.
     */
    val groups: MutableList<OptionListItemViewModel>

    val listViewModel: RecyclerViewModel

    /**
     * Model for the adapter header added in setupViews; its title and checked state are set on
     * each load.
     */
    private val mediator: ToggleViewModel

    init {

        toolbar().setTitle(R.string.title_invoice_detail)

        // toolbar actions

        if (canDelete) {

            dialogItems().get()!!.add(ActionItem(
                    context().getString(R.string.prompt_delete),
                    onClick = {

                        if (!fromReceiptRecord){
                            // Copied to a local so the null check smart-casts; it is still null
                            // before the first load when only hangxin was passed, and the toast is
                            // shown instead.
                            val id = invoiceId
                            if (id == null) ToastUtils.show(context(), R.string.error_invoice_load)
                            else LightningApi.deleteInvoices(listOf(id))
                                    .bindLifecycle(this)
                                    .subscribe { handleResponse { hideLoading(); finish() } }
                        }else{
                            // No server call on this path: an InvoiceChose with a null invoice is
                            // posted on EventBus and the screen closes.
                            EventBus.getDefault().post(InvoiceChose(null))
                            finish()
                        }


                    }
            ))

        }

        if (!fromReceiptRecord){
            // Only sends message code 1 with the clicked view; any follow-up happens where that
            // message is handled.
            dialogItems().get()!!.add(ActionItem(
                    context().getString(R.string.prompt_add_to),
                    onViewClick = {
                        sendMessage(Message(1, it))
                    }
            ))
        }

        // 发票说明图片部分

        photoItem = DualTextItem(context()).apply {

            text1Content = context().getString(R.string.prompt_invoice_photo)

            text1Drawable = ContextCompat.getDrawable(context(), R.mipmap.ic_right_arrow)

            // Forwards message code 2 with the file string, but only after a load has set file.
            onClick = { file?.let { sendMessage(Message(2, it)) } }

        }

        // Kept as a field, unlike the other groups, so initData can change its selectedIndex after
        // loading.
        photoGroup = object : OptionListItemViewModel(context()) {

            fun refresh() {
            }

        }.apply {

            // Starts at 8; initData sets it to 0 only when the loaded invoice has a non-empty
            // file.
            selectedIndex.set(8)

            items = arrayOf(photoItem)

        }

        // 金额部分

        val amountGroup = OptionListItemViewModel(context())

        // initData fills these three rows in this order with je, se and jshj, each passed through
        // the rmb format string.
        amountGroup.items = arrayOf(
                DualTextItem(amountGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_amount)
                },
                DualTextItem(amountGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_tax_amount)
                },
                DualTextItem(amountGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_total_price_with_tax)
                    text1Color = ContextCompat.getColor(context(), R.color.black)
                }
        )

        // Rows are filled in this order with fpdm, fphm, kprq and jym.
        val invoiceGroup = OptionListItemViewModel(context())


        // 发票表头部分

        invoiceGroup.items = arrayOf(
                DualTextItem(invoiceGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_invoice_code)
                },
                DualTextItem(invoiceGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_invoice_number)
                },
                DualTextItem(invoiceGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_billing_date)
                },
                DualTextItem(invoiceGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_verify_code)
                }
        )

        // 购买方部分

        val buyerGroup = OptionListItemViewModel(context())

        // The first two buyer rows are the ones the VAT check compares and may turn red.
        buyerGroup.items = arrayOf(
                DualTextItem(buyerGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_buyer)
                    text1Color = ContextCompat.getColor(context(), R.color.black)
                },
                DualTextItem(buyerGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_taxpayer_number)
                    text1Color = ContextCompat.getColor(context(), R.color.black)
                },
                DualTextItem(buyerGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_address_phone)
                },
                DualTextItem(buyerGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_bank_and_phone)
                }
        )


        // 销售方部分

        val salesGroup = OptionListItemViewModel(context())

        // Same row layout as the buyer group, filled with the xf-prefixed fields in the same
        // order.
        salesGroup.items = arrayOf(
                DualTextItem(
                        salesGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_sales)
                    text1Color = ContextCompat.getColor(context(), R.color.black)
                },
                DualTextItem(salesGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_taxpayer_number)
                    text1Color = ContextCompat.getColor(context(), R.color.black)
                },
                DualTextItem(salesGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_address_phone)
                },
                DualTextItem(salesGroup.context()).apply {
                    text1Content = context().getString(R.string.prompt_bank_and_phone)
                }
        )

        // 费用明细部分

        val expenseGroup = OptionListItemViewModel(context())

        expenseGroup.items = arrayOf(
                DualTextItem(expenseGroup.context()).apply {

                    text1Content = context().getString(R.string.prompt_cost_detail)

                    text1Drawable = ContextCompat.getDrawable(context(), R.mipmap.ic_right_arrow)

                    // Passes details and the two amounts as they are when clicked, not when the
                    // row was built.
                    onClick = {

                        openActivity(CostDetailActivity::class.java,
                                INTENT_COST_DETAILS to details,
                                "intent_cost_amount" to costAmount,
                                "intent_cost_tax_amount" to costTaxAmount)
                    }

                }
        )

        // This order is both the display order below the header and the index contract used in
        // initData.
        groups = mutableListOf(amountGroup, invoiceGroup, buyerGroup, salesGroup, expenseGroup, photoGroup)

        listViewModel = RecyclerViewModel(context())

        mediator = ToggleViewModel(context())

    }

    /**
     * Builds an InvoiceList.Invoice from the loaded detail, wraps it in InvoiceChose and opens
     * CommonActivity with extras chosen by action. Before any load it only shows the load-error
     * toast.
     */
    fun openActivityForAction(action: Int) {

        if (::invoiceDetail.isInitialized) {

            // Fields are copied one by one from the loaded detail; the last argument is always -1.
            val invoice = InvoiceList.Invoice(invoiceDetail.jshj,
                    invoiceDetail.xfmc,
                    invoiceDetail.kprq,
                    invoiceDetail.je,
                    invoiceDetail.gfmc,
                    invoiceDetail.fpzl,
                    invoiceDetail.invoice_state,
                    invoiceDetail.id,
                    invoiceDetail.se,
                    -1)

            val event = InvoiceChose(invoice)

            // Only 20 and 30 open a screen; any other action value does nothing and shows no
            // toast.
            when (action) {

                20 -> openActivity(
                        CommonActivity::class.java,
                        "KEY_FRAGMENT_TYPE" to 1,
                        "INTENT_STATE" to -2,
                        "intent_invoice" to event,
                        "intent_from" to 0)

                30 -> openActivity(
                        CommonActivity::class.java,
                        "KEY_FRAGMENT_TYPE" to 66,
                        "intent_business_type" to BusinessEnum.PAYMENT,
                        "intent_status" to listOf(4),
                        "intent_invoice" to event)
            }

        } else ToastUtils.show(context(), R.string.error_invoice_load)

    }

    /**
     * Wires the groups into the list, sets dividers and a pull-to-refresh listener, then triggers
     * the first refresh.
     */
    override fun setupViews() {

        toolbar().setTitle(R.string.title_invoice_detail)

        // header部分

        listViewModel.setPaddingStart(context().resources.getDimensionPixelSize(R.dimen.margin_16))
        listViewModel.setPaddingEnd(context().resources.getDimensionPixelSize(R.dimen.margin_16))

        // The adapter is built over the groups list itself, so text written into rows later
        // appears once the adapter is notified.
        val adapter = CommonQuickAdapter(R.layout.item_tsb_group, groups).apply {
            addHeader(context(), R.layout.head_invoice_detail, mediator)
            setMargin(context(), R.dimen.margin_12)
        }

        listViewModel.adapterField().set(adapter)

        listViewModel.setLayoutManager(LinearLayoutManager(
                context(),
                LinearLayoutManager.VERTICAL,
                false))

        // Sizes by position: header positions get 0, the position equal to groups.size - 1 gets
        // margin_12, and all others get line_height_1. With one header and six groups, position 0
        // gets 0, position 5 gets margin_12, and 1 to 4 get line_height_1.
        listViewModel.addItemDecoration(HorizontalDividerItemDecoration.Builder(context())
                .sizeProvider(object : FlexibleDividerDecoration.SizeProvider {
                    override fun dividerSize(position: Int, parent: RecyclerView?): Int {

                        return when {

                            position <= adapter.headerLayoutCount -1-> 0

                            position == groups.size -1-> context().resources.getDimensionPixelSize(R.dimen.margin_12)

                            else-> context().resources.getDimensionPixelSize(R.dimen.line_height_1)
                        }

                    }
                })
                .marginProvider(object : HorizontalDividerItemDecoration.MarginProvider {


                    // Both side margins are margin_12 except at position groups.size - 1, which
                    // gets 0.
                    override fun dividerRightMargin(position: Int, parent: RecyclerView?): Int {
                        return if (position == groups.size - 1) 0 else {
                            context().resources.getDimensionPixelSize(R.dimen.margin_12)
                        }
                    }

                    override fun dividerLeftMargin(position: Int, parent: RecyclerView?): Int {
                        return if (position == groups.size - 1) 0 else {
                            context().resources.getDimensionPixelSize(R.dimen.margin_12)
                        }
                    }

                })
                .color(ContextCompat.getColor(context(), R.color.colorBackground))
                .build())

        // Pull-to-refresh marks the list as refreshing and reloads; doOnFinish in initData clears
        // the flag again.
        listViewModel.setRefreshListener {
            listViewModel.refreshingField().set(true)
            initData()
        }

        // Runs the refresh action once the adapter, layout manager and decoration are in place.
        listViewModel.refreshAction().invoke()
    }

    /**
     * Chains two requests: the invoice detail, then VAT info. The first fills the rows; the second
     * checks the buyer rows against the VAT info.
     */
    override fun initData() {

        super.initData()

        // Kept in disposables() alongside bindLifecycle, so the chain is tied to this view model.
        disposables().add(

                LightningApi.getInvoiceDetailByCode(invoiceId, hangxin)
                        .showLoading(false)
                        .bindLifecycle(this)
                        .doOnFinish {
                            // Clears the refreshing flag when the chain finishes, for both the
                            // first load and pull-to-refresh.
                            listViewModel.refreshingField().set(false)
                        }
                        .flatMap {

                            // From this point openActivityForAction can build its Invoice.
                            this@InvoiceDetailViewModel.invoiceDetail = it.domain.data!!

                            // When the screen was opened by hangxin alone, the id is taken from
                            // the loaded invoice, so a later delete can pass invoiceId!! to
                            // deleteInvoices.
                            if(invoiceId==null){
                                invoiceId = this.invoiceDetail.id
                            }

                            mediator.apply {

                                title.set(invoiceDetail.title)

                                checked.set(invoiceDetail.invoice_type == 14)

                            }

                            // Row indices follow the order the rows were declared in init.
                            groups[0].items.apply {

                                get(0).text2Content = String.format(context().getString(R.string.rmb), invoiceDetail.je)
                                get(1).text2Content = String.format(context().getString(R.string.rmb), invoiceDetail.se)
                                get(2).text2Content = String.format(context().getString(R.string.rmb), invoiceDetail.jshj)

                            }

                            groups[1].items.apply {

                                get(0).text2Content = invoiceDetail.fpdm
                                get(1).text2Content = invoiceDetail.fphm
                                get(2).text2Content = invoiceDetail.kprq
                                get(3).text2Content = invoiceDetail.jym

                            }

                            groups[2].items.apply {

                                get(0).text2Content = invoiceDetail.gfmc
                                get(1).text2Content = invoiceDetail.gfsbh
                                get(2).text2Content = invoiceDetail.gfdzdh
                                get(3).text2Content = invoiceDetail.gfyhzh

                            }

                            groups[3].items.apply {

                                get(0).text2Content = invoiceDetail.xfmc
                                get(1).text2Content = invoiceDetail.xfsbh
                                get(2).text2Content = invoiceDetail.xfdzdh
                                get(3).text2Content = invoiceDetail.xfyhzh

                            }

                            // Kept for the cost-detail row, which reads them when clicked.
                            details = invoiceDetail.details

                            costAmount = invoiceDetail.je

                            costTaxAmount = invoiceDetail.se

                            this.file = invoiceDetail.file

                            // One full refresh after every row text has been written.
                            listViewModel.adapterField().get()!!.notifyDataSetChanged()

                            if (invoiceDetail.file.isNotEmpty()) photoGroup.selectedIndex.set(0)

                            // The VAT request starts only after the detail has been applied;
                            // subscribe receives the VAT response, not the invoice.
                            return@flatMap LightningApi.getVatInfo()

                        }
                        .subscribe {

                            // Without VAT data no comparison is made and no warning is shown.
                            val data = it.domain.data ?: return@subscribe

                            var content = ""

                            val payer = groups[2].items

                            // Compares the texts just written from gfmc and gfsbh.
                            // TextUtils.equals treats two nulls as equal, but "A" against "A "
                            // counts as different, which turns the row red and appends warning1.
                            val title = payer[0].text2Content

                            val taxNumber = payer[1].text2Content

                            if (!TextUtils.equals(title, data.name)) {

                                payer[0].text1Color = ContextCompat.getColor(context(), R.color.colorAccentRed)

                                content += (context().getString(R.string.prompt_invoice_warning1))

                            }

                            if (!TextUtils.equals(taxNumber, data.tax_number)) {

                                payer[1].text1Color = ContextCompat.getColor(context(), R.color.colorAccentRed)

                                content += (context().getString(R.string.prompt_invoice_warning2))

                            }

                            // Runs only if at least one check failed. Position 3 is groups[2] when
                            // the single header added in setupViews sits at position 0.
                            if (content.isNotEmpty()) {

                                listViewModel.adapterField().get()!!.notifyItemChanged(3)

                                // Message code 0 carries the joined warning texts, trimmed at both
                                // ends.
                                sendMessage(Message(0, content.trim().toString()))

                            }

                        }
        )

    }

    /**
     * Tied to action -6 by EventMethod; its only effect is to close the screen.
     */
    @EventMethod(action = -6)
    fun onResult() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the list view model after the base class has run its own teardown.
        listViewModel.onDestroy()
    }


}
