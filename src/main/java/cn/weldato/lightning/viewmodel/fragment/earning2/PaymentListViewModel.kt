/*
 * Drives a paged list of payment records in a RecyclerView, with a header for the total amount and
 * an empty-page view. The filter fields are filled once at construction from the user session.
 * With intent_view 2 they come from the drawer items stored under the first selected id passed in
 * the arguments. Otherwise they come from the PAYMENT business drawer. setupViews wires the
 * adapter and the refresh and next-page callbacks, and both callbacks set page and call initData,
 * which sends every filter to LightningApi.getPaymentList. Event-bus filter requests overwrite
 * those fields and can restart the list from page 1.
 */
package cn.weldato.lightning.viewmodel.fragment.earning2

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonQuickAdapter
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.common.events.BusinessEnum
import cn.weldato.lightning.common.events.PaymentFilterRequest
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import cn.weldato.lightning.viewmodel.activity.MyCommonVM
import cn.weldato.lightning.viewmodel.item2.HeaderViewModel
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.fragment.FilterDrawerViewModel
import cn.weldato.lightning.viewmodel.item.HomeCommonItemViewModel
import cn.weldato.lightning.viewmodel.others.IconViewModel

import com.chad.library.adapter.base.entity.MultiItemEntity

import org.greenrobot.eventbus.Subscribe

class PaymentListViewModel
(context: Context, arguments: Bundle?) : ViewModelUtils(context) {

    // The mode defaults to 1 when arguments exist without the key, and is -1 with no arguments; -1
    // takes every non-2 branch below but matches neither branch of onEvent.
    private val intentView: Int = if (arguments != null) arguments.getInt("intent_view", 1) else -1
    private var page = 1
    // The second argument of findCheckedIds picks which checked group is read from the same drawer
    // list.
    private var paymentTypeIds: List<Int>? = if (intentView == 2) null else FilterDrawerViewModel.findCheckedIds(GlobalViewModel.userSession.businessDrawerItems()[BusinessEnum.PAYMENT] as List<MultiItemEntity>?, 1)

    // Mode 2 is only reachable with non-null arguments, because a null Bundle gives -1, so the !!
    // holds there.
    private var selectedIds: List<Int>? = if (intentView == 2) arguments!!.getIntegerArrayList(MyCommonVM.selectedKey) else FilterDrawerViewModel.findCheckedIds(GlobalViewModel.userSession.businessDrawerItems()[BusinessEnum.PAYMENT] as List<MultiItemEntity>?, 6)


    // This and the later fields read selectedIds, so it must stay declared above them; the session
    // map is looked up with its first id, or -1 when it is null.
    private var statusIds: List<Int>? = if (intentView == 2) FilterDrawerViewModel.findCheckedIds(GlobalViewModel.userSession.selectedDrawerItems()[selectedIds?.get(0)
            ?: -1], 2)
    else FilterDrawerViewModel.findCheckedIds(GlobalViewModel.userSession.businessDrawerItems()[BusinessEnum.PAYMENT] as List<MultiItemEntity>?, 2)

    private var categoryIds: List<Int>? =
            if (intentView == 2) FilterDrawerViewModel.findCheckedIds(GlobalViewModel.userSession.selectedDrawerItems()[selectedIds?.get(0)
            ?: -1], 3)
            else FilterDrawerViewModel.findCheckedIds(GlobalViewModel.userSession.businessDrawerItems()[BusinessEnum.PAYMENT] as List<MultiItemEntity>?, 3)

    // This value is sent to the API as isInvoice.
    private var sortType: Int? = if (intentView == 2) FilterDrawerViewModel.findInvoiceId(GlobalViewModel.userSession.selectedDrawerItems()[selectedIds?.get(0)
            ?: -1]) else FilterDrawerViewModel.findInvoiceId(GlobalViewModel.userSession.businessDrawerItems()[BusinessEnum.PAYMENT] as List<MultiItemEntity>?)

    // The start and end dates are the title and subtitle of the first date item in the same drawer
    // list.
    private var startTime: String? = if (intentView == 2) FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.userSession.selectedDrawerItems()[selectedIds?.get(0)
            ?: -1])?.title?.get() else FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.userSession.businessDrawerItems()[BusinessEnum.PAYMENT] as List<MultiItemEntity>?)?.title?.get()

    private var endTime: String? = if (intentView == 2) FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.userSession.selectedDrawerItems()[selectedIds?.get(0)
            ?: -1])?.subtitle?.get()
    else FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.userSession.businessDrawerItems()[BusinessEnum.PAYMENT] as List<MultiItemEntity>?)?.subtitle?.get()

    // This title is sent to the API as the keyword.
    private var paymentTitle: String? = if (intentView == 2) GlobalViewModel.userSession.selectedTitles()[selectedIds?.get(0) ?: -1] else GlobalViewModel.userSession.businessTitles()[BusinessEnum.PAYMENT]

    val isLoadEnabled: Boolean = true
    var items = mutableListOf<ItemModel>()
        private set
    var listViewModel = RecyclerViewModel(context)
        private set
    val headerViewModel = HeaderViewModel(context)

    override fun setupViews() {
        super.setupViews()
        listViewModel.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        listViewModel.adapter.set(CommonQuickAdapter<ItemModel>(R.layout.item_home_common, items).apply {
            setHeader(context, R.layout.head_totle_amount, headerViewModel)
            setEmptyView(context, R.layout.layout_empty_page, IconViewModel(context, R.mipmap.ic_error_common))
        })
        // Incrementing before the fetch requests the next page, whose rows are appended rather
        // than replacing the current ones.
        listViewModel.loadNextPage = {
            page++
            initData()
        }
        // Refresh shows the spinner and forces page 1, so initData replaces the rows instead of
        // appending.
        listViewModel.refresh = {
            listViewModel.loading.set(true)
            if (page != 1) page = 1
            initData()
        }
    }

    override fun initData() {
        // doFinally clears the spinner after both success and error, and the subscription is kept
        // in disposables and tied to this lifecycle.
        var subscriber = LightningApi.getPaymentList(intentView, page, begin = startTime, end = endTime,
                        subjectIds = statusIds, projectIds = categoryIds, isInvoice = sortType,
                        userIds = paymentTypeIds, stateIds = selectedIds, keyword = paymentTitle)
                .setShowLoading(false)
                .bindLifecycle(this)
                .doFinally { listViewModel.loading.set(false) }
                .subscribe {
                    // Clearing happens only when a page-1 response arrives, so the old rows stay
                    // visible until then. For example, a refresh from page 3 sets page to 1 and
                    // the reply replaces all rows.
                    if (!items.isEmpty() && page == 1) {
                        items.clear()
                    }

                    // An empty or missing total leaves the previously shown total unchanged.
                    if (!TextUtils.isEmpty(it.domain.data?.total))
                        headerViewModel.total.set(it.domain.data?.total)

                    // Only an empty payments list hides the header; a null list makes size null
                    // rather than 0, so the header stays visible.
                    if (it.domain.data?.payments?.size == 0) headerViewModel.visibility.set(View.GONE)
                    else headerViewModel.visibility.set(View.VISIBLE)

                    it.domain.data?.payments?.let {
                        it.forEach { item ->
                            items.add(HomeCommonItemViewModel(context, 1, 0).apply {
                                setIntentView(intentView)
                                setCurrentId(item.id)
                                setState(item.state)
                                this.head.title = item.realname
                                this.head.tagViewModel.setState(item.state)
                                this.content.value = item.account_name
                                // The existing content and extra strings act as format templates,
                                // filled with the pay content and the reason.
                                this.content.content = this.content.content.format(item.pay_content)
                                this.content.extra = this.content.extra.format(item.pay_reason)
                                // Slots 0 and 1 of the approval values hold the approval time and
                                // the approving user.
                                this.waitApprove.values[0] = item.appi_time
                                this.waitApprove.values[1] = item.appi_user
                                this.foot.setLeftText(this.foot.title.format(item.date))
                                // An empty amount is shown using the rmb_zero string resource
                                // instead.
                                this.foot.setRightText(this.foot.description.format(if (item.amount.isEmpty()) context
                                        .getString(R.string.rmb_zero) else item.amount))
                            })
                        }
                    }
                    // The whole list is redrawn after each append or replacement.
                    listViewModel.adapter.get()!!.notifyDataSetChanged()
                }
        disposables.add(subscriber)
    }

    // A reload always restarts from page 1 through the refresh callback.
    override fun onReload() {
        super.onReload()
        listViewModel.refresh.invoke()
    }

    // Type-1 requests replace every filter, including selectedIds and paymentTypeIds; type-2
    // requests apply only when their first selected id matches this list's.
    @Subscribe
    fun onEvent(paymentFilter: PaymentFilterRequest) {
        if (paymentFilter.type == 1 && intentView == paymentFilter.type) {
            selectedIds = paymentFilter.selectedIds
            paymentTypeIds = paymentFilter.paymentTypeIds
            statusIds = paymentFilter.statusIds
            categoryIds = paymentFilter.categoryIds
            sortType = paymentFilter.sortType
            startTime = paymentFilter.startTime
            endTime = paymentFilter.endTime
            paymentTitle = paymentFilter.paymentTitle
            if (paymentFilter.refresh) {//是否需要请求
                listViewModel.refresh.invoke()
            }
        } else if (paymentFilter.type == 2 && intentView == paymentFilter.type) {
            // Only apply filters addressed to this list's selection, or to "no selection" (-1)
            if (selectedIds?.get(0) == paymentFilter.selectedIds?.get(0) || (paymentFilter.selectedIds?.get(0) == -1 && selectedIds == null)) {
                // Type-2 requests leave selectedIds and paymentTypeIds unchanged, so the session
                // entry this list reads stays the same.
                statusIds = paymentFilter.statusIds
                categoryIds = paymentFilter.categoryIds
                sortType = paymentFilter.sortType
                startTime = paymentFilter.startTime
                endTime = paymentFilter.endTime
                paymentTitle = paymentFilter.paymentTitle
                if (paymentFilter.refresh) {//是否需要请求
                    listViewModel.refresh.invoke()
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The list model is released together with this view model.
        listViewModel.onDestroy()
    }

    companion object
}
