/*
 * Loads the to-do list of approvals, loans, payments, trips and incomes for one business type, or
 * for all of them, and shows them in a multi-type list. The page type is read from the fragment
 * arguments and fixes both the starting filter and the business codes sent to
 * `LightningApi.getTodoList`. `init` must run first: it builds the adapter around the shared
 * `allItems` list and sets up `onRefresh`, which every later reload goes through. Each reply
 * clears the per-type lists and rebuilds them, then refills `allItems` in place and notifies the
 * adapter. Resume, filter events and `RefreshEvent2` all trigger a reload.
 */
package cn.weldato.lightning.viewmodel.fragment.todo

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View

import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.viewmodel.ExpandItemBaseViewModel
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonMultiItemAdapter
import cn.weldato.lightning.clutter.CatchLinearLayoutManager
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.domain.responses.old.TodoList
import cn.weldato.lightning.event.RefreshEvent2
import cn.weldato.lightning.event.RefreshEvent3
import cn.weldato.lightning.common.events.BusinessEnum
import cn.weldato.lightning.common.events.SearchFilterRequest
import cn.weldato.lightning.ext.getResString
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.api2.Payload
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import cn.weldato.lightning.viewmodel.fragment.FilterDrawerViewModel
import cn.weldato.lightning.viewmodel.item.ActionSheet
import cn.weldato.lightning.viewmodel.item.HomeCommonItemViewModel
import cn.weldato.lightning.viewmodel.item.ReimburseDetailItemViewModel
import cn.weldato.lightning.viewmodel.item.ReimbursePromptItem
import cn.weldato.lightning.viewmodel.others.IconViewModel
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonArray
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Holds the list state for one to-do page. Reloading happens only through
 * `recyclerViewModel.onRefresh`, which is assigned in `init`.
 */
@UseBridge
class TodoAllViewModel(context: Context, private val arguments: Bundle?) : ViewModelUtils(context) {
    /**
     * Passed as the intent origin to every item built here, and to each reimbursement detail row.
     */
    private val source = 1

    /**
     * With no arguments the page type is -1, and with arguments but no key it is 0. For -1 no
     * filter is loaded and `initData` sends an empty code array, while 0 queries all five business
     * codes.
     */
    private val pageType = arguments?.getInt(INTENT_PAGE_TYPE, 0) ?: -1

    /**
     * Per-type buffers that are rebuilt on every reply. They are cleared first so that repeated
     * refreshes do not pile up duplicates.
     */
    private var reimburses: MutableList<ReimbursePromptItem> = mutableListOf()
    private var payments: MutableList<HomeCommonItemViewModel> = mutableListOf()
    private var lends: MutableList<HomeCommonItemViewModel> = mutableListOf()
    private var trips: MutableList<HomeCommonItemViewModel> = mutableListOf()
    private var incomes: MutableList<HomeCommonItemViewModel> = mutableListOf()
    /**
     * The adapter is built on this very list, so it is only cleared and refilled, never replaced,
     * and the adapter sees each change after `notifyDataSetChanged`.
     */
    private val allItems: MutableList<MultiItemEntity> = mutableListOf()

    /**
     * Runs while the object is being built, so it reads the global filter state as it is at that
     * moment. Page 0 (all types) and -1 start with no filter, and then every filter argument of
     * the query is null.
     */
    private var filter: SearchFilterRequest? = when(pageType) {
        1 -> loadFilter(BusinessEnum.REIMBURSEMENT)
        2 -> loadFilter(BusinessEnum.PAYMENT)
        3 -> loadFilter(BusinessEnum.EARNING)
        4 -> loadFilter(BusinessEnum.BORROW)
        5 -> loadFilter(BusinessEnum.TRAVEL)
        else -> null
    }

    /**
     * Always true for this page.
     */
    val isFilterable = true
    
    lateinit var mAdapter: CommonMultiItemAdapter

    val recyclerViewModel = RecyclerViewModel(context)


    /**
     * Sets up the adapter, the layout manager, the dividers and the refresh action. It has to run
     * before `initData`, `onResume` or either event handler, because they use `mAdapter` and
     * `onRefresh`.
     */
    override fun init() {
        super.init()
        // View types 0 to 3 are mapped to their layouts here, and the divider rules below use the
        // same type numbers.
        mAdapter = CommonMultiItemAdapter(allItems).apply {
            addItemLayout(0, R.layout.item_todo_reimburse)
            addItemLayout(1, R.layout.item_home_common)
            addItemLayout(2, R.layout.item_reimburse_detail)
            addItemLayout(3, R.layout.item_common_button)
            addHeaderSpace(context, R.dimen.margin_16)
            setEmptyPage(context, R.layout.layout_empty_page, IconViewModel(context, R.mipmap.ic_error_todo))
        }
        recyclerViewModel.adapter.set(mAdapter)
        recyclerViewModel.setLayoutManager(CatchLinearLayoutManager(context, RecyclerView.VERTICAL, false))
        val divider = HorizontalDividerItemDecoration.Builder(context)
                .showLastDivider()
                .sizeProvider(object : FlexibleDividerDecoration.SizeProvider {
                    // Gives each row's bottom divider height by adapter position. Header rows get
                    // none, so position `headerLayoutCount` maps to data item 0.
                    override fun dividerSize(position: Int, parent: RecyclerView?): Int {
                        if (position <= mAdapter.headerLayoutCount - 1) {
                            return 0
                        }
                        // The header count is subtracted to turn an adapter position into an index
                        // in `allItems`.
                        val item = mAdapter.getItem(position - mAdapter.headerLayoutCount) as MultiItemEntity?
                        val itemType = item?.itemType
                        return when (itemType) {
                            // Type 0 rows are cast to `ExpandItemBaseViewModel`. An expanded row
                            // has no gap, so its sub items follow straight on, and a collapsed row
                            // has a margin_12 gap.
                            0 -> if ((item as ExpandItemBaseViewModel).isExpanded) 0 else context.resources.getDimensionPixelSize(R.dimen.margin_12)
                            // A type 2 row gets a 1-line divider only when the next data item is
                            // an `ActionSheet`, which separates the last report from its buttons.
                            2 -> if (mAdapter.getItem(position - mAdapter.headerLayoutCount + 1) is ActionSheet) context.resources.getDimensionPixelSize(R.dimen.line_height_1) else 0
                            // Type 3 rows are always followed by a margin_12 gap.
                            3 -> context.resources.getDimensionPixelSize(R.dimen.margin_12)
                            else -> 0
                        }
                    }
                })
                .color(ContextCompat.getColor(context, R.color.colorBackground))
                .build()

        recyclerViewModel.addItemDecoration(divider)
        // Every reload goes through here. It turns the spinner on, and `doOnFinish` in `initData`
        // turns it off again.
        recyclerViewModel.onRefresh = {
            recyclerViewModel.refreshing.set(true)
            initData()
        }
    }

    /**
     * Sends one to-do query for the current page type and filter. Its reply rebuilds the whole
     * list.
     */
    override fun initData() {
        // business type codes to query
        val businessType = JsonArray().apply {
            // Maps the page type to business codes. For example, page 2 sends [30], page 0 sends
            // [20, 30, 40, 50, 60], and any other value sends an empty array.
            when(pageType) {
                0 -> {
                    add(20)
                    add(30)
                    add(40)
                    add(50)
                    add(60)
                }
                1 -> {
                    add(20)
                }
                2 -> {
                    add(30)
                }
                3 -> {
                    add(50)
                }
                4 -> {
                    add(40)
                }
                5 -> {
                    add(60)
                }
            }
        }
        // Each filter field is passed as is. When `filter` is null, all of them are null.
        val disposable = LightningApi.getTodoList(businessType, filter?.startDate,
                filter?.endDate, filter?.businessKey, filter?.selectedOption, filter?.selectedType2, filter?.selectedType3,
                filter?.selectedType1, filter?.selectedType5)
                .showLoading(false)
                .bindLifecycle(this)
                .doOnFinish { recyclerViewModel.refreshing.set(false) }
                .subscribe(object : Consumer<Payload<Response<TodoList>>> {
            // Handles one successful reply. It clears all buffers and `allItems` before
            // rebuilding, so the list always holds just the latest reply.
            override fun accept(p: Payload<Response<TodoList>>) {
                if (reimburses.isNotEmpty()) {
                    reimburses.clear()
                }

                if (payments.isNotEmpty()) {
                    payments.clear()
                }

                if (lends.isNotEmpty()) {
                    lends.clear()
                }

                if (trips.isNotEmpty()) {
                    trips.clear()
                }

                if (incomes.isNotEmpty()) {
                    incomes.clear()
                }

                if (allItems.isNotEmpty()) {
                    allItems.clear()
                }

                // One expandable prompt item is built for each approval. Its reports become sub
                // items, and an action sheet is added after the last report.
                p.domain.data?.covers?.forEach { approval ->
                    reimburses.add(ReimbursePromptItem(context).apply {

                        id = approval.id

                        with (reimburse) {
                            title = approval.realname
                            tagViewModel.setState(approval.state)
                        }

                        with (status) {
                            name = approval.total.toString()
                            hint = approval.amount
                        }

                        // When an approval has no reports, `lastIndex` is -1, so no action sheet
                        // is added for it.
                        approval.reports.forEachIndexed { index, it ->
                            addSubItem(ReimburseDetailItemViewModel(context).apply {
                                reimburseId = it.id
                                intentView = 1
                                intentFrom = this@TodoAllViewModel.source
                                title = it.title
                                amountText = it.amount
                                statusText = it.receipt_count.toString()
                                subtitle = it.date
                                visibility = if (it.cmt_count != 0) View.VISIBLE else View.GONE
                            })

                            // the action buttons follow the last report of the approval
                            if (index == approval.reports.lastIndex) {
                                val item = ActionSheet(context)
                                addSubItem(item)

                                approval.actions.forEach {
                                    // Each action becomes one button in the sheet that was just
                                    // added, using the content text size.
                                    item.items.add(ActionItem(it.name,
                                            textSize = context.resources.getDimension(R.dimen.contentTextSize), onClick = {
                                        if (it.id == 7) {
                                            // An id of 7 opens the online payment screen with all
                                            // report ids of the approval, but only when online
                                            // payment is enabled. Otherwise a -113 message with
                                            // the contact tip is sent.
                                            if (GlobalViewModel.canPayOnline) {
                                                this@TodoAllViewModel.startActivity(CommonActivity::class.java, *arrayOf(
                                                        "KEY_FRAGMENT_TYPE" to 13,
                                                        "INTENT_PAY_ONLINE_IDS" to approval.reports.map {
                                                            it.id
                                                        },
                                                        "INTENT_PAY_ONLINE_TYPE" to 20
                                                ))
                                            }
                                            else {
                                                this@TodoAllViewModel.sendMessage(Message(-113,
                                                        this@TodoAllViewModel.getResString(R.string.pay_online_contact_us_tip)))
                                            }
                                        }
                                        else {
                                            // Any other id submits all report ids of the approval
                                            // with type 2 and that id. On success it reloads this
                                            // list, shows success and posts `RefreshEvent3`.
                                            LightningApi.submitReimburseIds(2,
                                                    approval.reports.map { it.id }, it.id)
                                                    .bindLifecycle(this@TodoAllViewModel)
                                                    .subscribe {
                                                        recyclerViewModel.onRefresh.invoke()
                                                        this@TodoAllViewModel.showSuccess()
                                                        EventBus.getDefault().post(RefreshEvent3())
                                                    }
                                        }
                                    })
                                    )
                                }
                            }
                        }
                    })
                }

                // View type 0 of the common item. Its `content.content` holds a format template,
                // which is replaced by the formatted text. This is done once per new instance on
                // each reload.
                p.domain.data?.lends?.forEach {
                    lends.add(HomeCommonItemViewModel(context, 0).apply {
                        setIntentFrom(this@TodoAllViewModel.source)
                        setCurrentId(it.id)
                        head.title = it.realname
                        head.tagViewModel.setState(it.state)
                        content.value = it.reason
                        content.content = content.content.format(it.expire_time)
                        foot.setLeftText(foot.title.format(it.date))
                        foot.setRightText(foot.description.format(it.amount))
                    })
                }

                // Common item type 1. The account name, pay content and pay reason fill the three
                // content lines, and the date and amount fill the footer.
                p.domain.data?.payments?.forEach {
                    payments.add(HomeCommonItemViewModel(context, 1).apply {
                        setIntentFrom(this@TodoAllViewModel.source)
                        setCurrentId(it.id)
                        head.title = it.realname
                        head.tagViewModel.setState(it.state)
                        content.value = it.account_name
                        content.content = content.content.format(it.pay_content)
                        content.extra = content.extra.format(it.pay_reason)
                        foot.setLeftText(foot.title.format(it.date))
                        foot.setRightText(foot.description.format(it.amount))
                    })
                }

                // Common item type 2. The state is set before the footer is filled, because the
                // footer text depends on `getState()`.
                p.domain.data?.trips?.forEach {
                    trips.add(HomeCommonItemViewModel(context, 2).apply {
                        setIntentFrom(this@TodoAllViewModel.source)
                        setCurrentId(it.id)
                        setState(it.state)
                        head.title = it.realname
                        head.tagViewModel.setState(it.state)
                        content.value = it.reason
                        content.content = content.content.format("${it.start_time}${context.getString(R.string.prompt_to)}${it.finish_time}")
                        foot.setLeftText(foot.title.format(it.date))
                        // For states 1 and 2 the footer shows the predicted (budget) amount. Other
                        // states show the reimbursed amount. In both branches an empty
                        // shown amount is replaced by the zero-RMB string.
                        if (getState() == 1 || getState() == 2) {
                            foot.setRightText(getResString(R.string.prompt_predict_amount_format).format(if (it.budget_amount.isEmpty()) context.getString(R.string.rmb_zero) else it.budget_amount))
                        } else {
                            foot.setRightText(getResString(R.string.prompt_reimb_amount_format).format(if (it.amount.isEmpty()) context.getString(R.string.rmb_zero) else it.amount))
                        }
                    })
                }

                // Common item type 3. It also sets intent view 1, and its footer shows the invoice
                // amount, not the plain amount.
                p.domain.data?.incomes?.forEach {
                    incomes.add(HomeCommonItemViewModel(context, 3).apply {
                        setIntentFrom(this@TodoAllViewModel.source)
                        setCurrentId(it.id)
                        setIntentView(1)
                        head.title = it.realname
                        head.tagViewModel.setState(it.state)
                        content.value = it.name
                        content.content = content.content.format(it.project_name)
                        content.extra = content.extra.format(it.amount)
                        foot.setLeftText(foot.title.format(it.date))
                        foot.setRightText(foot.description.format(it.invoice_amount))
                    })
                }

                // The list order is reimbursements, then loans, incomes, payments and trips. This
                // differs from the order of the business codes sent.
                allItems.addAll(reimburses)
                allItems.addAll(lends)
                allItems.addAll(incomes)
                allItems.addAll(payments)
                allItems.addAll(trips)

                // The adapter was stored in `init`, so it is non-null once `init` has run.
                recyclerViewModel.adapter.get()!!.notifyDataSetChanged()
            }
        })

        // The subscription is also tied to the lifecycle through `bindLifecycle`. Keeping it here
        // lets the base class dispose of it.
        disposables.add(disposable)
    }

    // Builds the initial filter from the globally kept filter items of the given business type
    private fun loadFilter(businessType: BusinessEnum): SearchFilterRequest {
        // The stored filter items are read by field type: 5, 2, 3 and 1 select values, and the
        // option is read from the same set. The date range comes from the date item of that set.
        val request = SearchFilterRequest()
        // The business key and the filter items are both looked up by the same business type in
        // the global state.
        val businessKey = GlobalViewModel.businessKeys[businessType]
        val items = GlobalViewModel.filterItems[businessType]
        // Only the first date item is used. Its title becomes the start date and its subtitle the
        // end date.
        val dateItem = FilterDrawerViewModel.findFirstDateItem(items)
        request.selectedType5 = FilterDrawerViewModel.findCheckedIds(items, 5)
        request.selectedType2 = FilterDrawerViewModel.findCheckedIds(items, 2)
        request.selectedType3 = FilterDrawerViewModel.findCheckedIds(items, 3)
        request.selectedType1 = FilterDrawerViewModel.findCheckedIds(items, 1)
        request.selectedOption = FilterDrawerViewModel.findInvoiceId(items)
        request.startDate = dateItem?.title?.get()
        request.endDate = dateItem?.subtitle?.get()
        request.businessKey = businessKey
        return request
    }

    /**
     * A filter event replaces the current filter, whatever the page type, and reloads at once.
     * Page 0, which starts unfiltered, also picks it up.
     */
    @Subscribe
    fun eventMessage(event: SearchFilterRequest) {
        filter = event

        recyclerViewModel.onRefresh.invoke()
    }

    /**
     * Reloads the list when another screen posts this refresh event.
     */
    @Subscribe
    fun eventMessage(event: RefreshEvent2) {
        recyclerViewModel.onRefresh.invoke()
    }

    /**
     * Reloads on every resume, so the list is fetched again after returning from a detail or
     * payment screen.
     */
    override fun onResume() {
        super.onResume()
        recyclerViewModel.onRefresh.invoke()
    }

    /**
     * Forwards the stop to the list model after the base class has handled it.
     */
    override fun onStop() {
        super.onStop()
        recyclerViewModel.onStop()
    }

    companion object {
        /**
         * Key of the page-type int in the arguments bundle. It is read once, when the object is
         * built.
         */
        const val INTENT_PAGE_TYPE = "page_type"
    }

}
