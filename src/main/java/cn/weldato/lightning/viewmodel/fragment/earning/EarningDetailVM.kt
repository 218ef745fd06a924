/*
 * Loads and shows the details of one earning record. onCreate sets up the recycler with a report
 * header, item layouts and dividers. Each refresh, from onResume or pull-to-refresh, calls
 * initData, which requests the detail for the id and view type taken from the intent.
 * DetailConsumer then rebuilds the list from the response: report header, collection header item,
 * summary counts, optional attachment images, bottom amount and action buttons. bindExtraImageVM
 * must be called before a response with attachments arrives, because that view model is
 * force-unwrapped there.
 */
package cn.weldato.lightning.viewmodel.fragment.earning

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonMultiItemAdapter
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.old.Customer
import cn.weldato.lightning.domain.responses.old.EarningDetail
import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.api2.Payload
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.BooleanUtils
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.item.EarningCollectDetailItem
import cn.weldato.lightning.viewmodel.item.EarningDetailItem2
import cn.weldato.lightning.viewmodel.item2.ReportViewModel
import cn.weldato.lightning.viewmodel.others.AmountViewModel
import cn.weldato.lightning.viewmodel.others.ExtraImageVM
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.functions.Consumer

@UseBridge
class EarningDetailVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    /**
     * Stays null until bindExtraImageVM sets it; the private setter leaves that method as the only
     * way to set it from outside.
     */
    var extraImageVM: ExtraImageVM? = null
        private set
    /**
     * Filled from the response's organization and read by the report header callback, so tapping
     * the header does nothing before the first response arrives.
     */
    var customer: Customer? = null

    init {
        titleBar().setTitle(R.string.title_earning_detail)
        bottomLayout().set(R.layout.layout_total_amount)
        // DetailConsumer casts the bottom view model back to AmountViewModel to set its secondary
        // text, so it must stay this type.
        bottomViewModel().set(AmountViewModel(context()).also { it.primary.set(it.getContext().getString(R.string.prompt_should_earning_colon)) })
    }

    private val allowBack = true

    /**
     * The bound images are made read-only, since this screen only displays attachments.
     */
    fun bindExtraImageVM(extraImageVM: ExtraImageVM) {
        this.extraImageVM = extraImageVM
        this.extraImageVM?.setEditable(false)
    }

    /**
     * Read from the "intent_view" extra and falls back to 2 when it is missing or not an Int. It
     * is passed to the summary item, the detail request and the action that opens the follow-up
     * screen.
     */
    private val viewType = sender().intent?.getSerializableExtra("intent_view") as? Int ?: 2
    val recyclerVM = RecyclerViewModel(context())
    private var header = EarningCollectDetailItem(context())
    /**
     * The summary item gets the earning id with 0 as its fallback, while initData falls back to -1
     * for the request.
     */
    private var summaryItem = EarningDetailItem2(context(), sender().intent?.getSerializableExtra("intent_earning_id") as? Int
            ?: 0, viewType)
    /**
     * Added as the adapter header. Its callback opens fragment type 35 with the current customer,
     * and only does so when a customer has been loaded.
     */
    private var reportVM = ReportViewModel(context()).also {
        with(it) {
            titleText.set(context().getString(R.string.prompt_customer_colon))
            dateText.set(context().getString(R.string.prompt_submitter_format))
            timeText.set(context().getString(R.string.prompt_submit_date_format))
            placeText.set(context().getString(R.string.prompt_earning_order_number))
            callback = {
                customer?.let {
                    startActivity(CommonActivity::class.java,
                            "KEY_FRAGMENT_TYPE" to 35,
                            "INTENT_STATE" to 2, "INTENT_CUSTOMER" to customer)
                }
            }
        }
    }

    /**
     * Backing list of the adapter; DetailConsumer fills it directly after clearing the adapter.
     */
    private val items = mutableListOf<MultiItemEntity>()
    /**
     * Every item type the list can hold needs a layout registered here, including the extra image
     * item.
     */
    private val adapter = CommonMultiItemAdapter(items).also {
        it.addHeader(context(), R.layout.head_pay_apply_detail, reportVM)
        it.registerItemType(4, R.layout.item_reimburse_detail_history)
        it.registerItemType(6, R.layout.item_reimburse_detail_title)
        it.registerItemType(29, R.layout.layout_recycle)
        it.registerItemType(32, R.layout.item_earning_detail)
        it.registerItemType(33, R.layout.item_earning_detail2)
        it.registerItemType(ExtraImageVM.itemType(), ExtraImageVM.layoutId())
    }
    override fun isBackAllowed(): Boolean {
        return allowBack
    }

    override fun onCreate() {
        super.onCreate()
        recyclerVM.adapter().set(adapter)
        recyclerVM.setLayoutManager(LinearLayoutManager(context(), LinearLayoutManager.VERTICAL, false))
        recyclerVM.addItemDecoration(HorizontalDividerItemDecoration.Builder(context())
                .sizeProvider(object : FlexibleDividerDecoration.SizeProvider {
                    // Positions inside the header get no divider. Later positions are shifted by
                    // the header count to index the items, so with one header, position 1 maps to
                    // item 0. Only items of type 32 get a margin_12 gap.
                    override fun dividerSize(position: Int, parent: RecyclerView): Int {
                        if (position <= adapter.headerLayoutCount - 1) {
                            return 0
                        }

                        return when (adapter.getItem(position - adapter.headerLayoutCount)?.itemType) {
                            32 -> context().resources.getDimensionPixelOffset(R.dimen.margin_12)
                            else -> 0
                        }
                    }
                }).color(ContextCompat.getColor(context(), R.color.colorBackground)).build())
        // Shows the refresh indicator before reloading; onFinish in initData turns it off again.
        recyclerVM.setOnRefresh {
            recyclerVM.refreshing().set(true)
            initData()
        }
    }

    @EventMethod(action = -1)
    override fun initData() {
        // The request uses -1 when the id extra is missing.
        val earningId = sender().intent?.getSerializableExtra("intent_earning_id") as? Int ?: -1
        // The subscription is added to disposables. The refresh indicator is cleared when the
        // request finishes.
        disposables().add(LightningApi.getEarningDetail(viewType, earningId)
                .showLoading(false).attach(this)
                .onFinish { recyclerVM.refreshing().set(false) }
                .subscribe(DetailConsumer(this, earningId)))
        }

    override fun onResume() {
        super.onResume()
        // Runs the refresh action on every resume, so the first display and every return to the
        // screen reload the data.
        recyclerVM.refreshAction().invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        recyclerVM.onDestroy()
    }

    companion object

    /**
     * Nested inside the view model, so it can reach the private adapter, items and header fields.
     */
    private class DetailConsumer(private val viewModel: EarningDetailVM, private val earningId: Int) : Consumer<Payload<Response<EarningDetail?>>> {
        override fun accept(t: Payload<Response<EarningDetail?>>?) {
            with(viewModel) {
                // Clearing first and then adding the header and summary items keeps them at the
                // top, and stops repeated responses from duplicating them.
                adapter.clearData()
                items.add(header)
                items.add(summaryItem)

                // Expects a payload with a domain; if either is null this throws.
                val data = t!!.domain!!.data
                customer = data?.organization
                reportVM.picker.setState(data?.state)
                reportVM.subtitleText.set(data?.organization?.name)
                // A null organization makes these templates produce the text "null null".
                reportVM.remarkText.set("${data?.organization?.account_bank} ${data?.organization?.account_number}")
                reportVM.statusText.set("${data?.organization?.contact} ${data?.organization?.contact_mobile}")
                reportVM.amountText.set(data?.realname)
                reportVM.ownerText.set(data?.create_time)
                reportVM.codeText.set(data?.number)

                header.name = data?.project_name
                header.type = data?.memo

                // The header's amount, price, date and status fields hold the received,
                // unreceived, invoiced and uninvoiced amounts.
                header.amount = BooleanUtils.formatAmount(data?.receive_amount)
                header.price = BooleanUtils.formatAmount(data?.unreceive_amount)
                header.date = BooleanUtils.formatAmount(data?.invoice_amount)
                header.status = BooleanUtils.formatAmount(data?.uninvoice_amount)

                // Counts of zero or less show as an empty string rather than "0"; a null count or
                // null data also shows an empty string.
                summaryItem.setTransactionCount(if ((data?.transaction_count ?: 0) > 0) data?.transaction_count.toString() else "")
                summaryItem.setUninvoiceCount(if ((data?.unInvoice_count ?: 0) > 0) data?.unInvoice_count.toString() else "")
                summaryItem.setInvoicesCount(if ((data?.invoices_count ?: 0) > 0) data?.invoices_count.toString() else "")

                // Old images are cleared so a reload does not add them twice.
                extraImageVM?.clearImages()

                data?.attachments?.forEach {
                    extraImageVM?.addImage(it.id, it.attachment_path, it.thumb_uri, it.fileType)
                }
                // The image item is added only for a non-empty attachment list, and this needs
                // extraImageVM to be bound.
                data?.attachments?.let {
                    if (it.isNotEmpty()) items.add(extraImageVM!!)
                }

                (bottomViewModel().get() as AmountViewModel).secondary.set(data?.amount)

                // Action buttons are replaced as a whole on each response.
                with(actions.get()!!) {
                    if (isNotEmpty()) clear()

                    data?.actions?.forEach { action ->
                        add(ActionItem(action.name, action = {
                            when (action.id) {
                                // Action id 8 opens fragment type 30 with this earning, its
                                // organization and the view type. Any other id is sent to the
                                // server and then ViewModelUtils.showResult runs with finish().
                                8 -> startActivity(CommonActivity::class.java,
                                        "KEY_FRAGMENT_TYPE" to 30,
                                        "INTENT_INCOME_ID" to earningId, "INTENT_CUSTOMER" to data?.organization,
                                        "intent_view" to viewType)
                                else -> LightningApi.performEarningAction(earningId, action.id)
                                        .attach(viewModel)
                                        .subscribe {
                                            ViewModelUtils.showResult(viewModel) { finish() }
                                        }
                            }
                        }))
                    }
                }

                // The actions list was changed in place, so observers are told to update by hand.
                actions.notifyChange()
                // Items are expanded before the adapter is refreshed, so the redraw includes
                // expanded content.
                adapter.expandAll()
                adapter.notifyDataSetChanged()
            }
        }
    }
}
