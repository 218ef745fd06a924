/*
 * Drives a paged loan list screen. The constructor reads the filter state (ids, types, date range
 * and sort) either from the arguments bundle or from global filter maps, depending on the view
 * type. setupViews wires an adapter over the shared items list, with a total-amount header and an
 * empty layout. Refresh resets to page 1 and load-more advances the page; both call initData,
 * which fetches with the current filters and fills the list. Event-bus filter requests overwrite
 * those filters and may trigger a refresh.
 */
package cn.weldato.lightning.viewmodel.fragment.earning2

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonHolder
import cn.weldato.lightning.adapter.common.CommonQuickAdapter
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.clutter.CatchLinearLayoutManager
import cn.weldato.lightning.common.events.BorrowFilterRequest
import cn.weldato.lightning.common.events.BusinessEnum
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

/**
 * 借款列表ViewModel
 */

class BorrowFragmentVM(context: Context, arguments: Bundle?) : ViewModelUtils(context) {
    var recyclerVM: RecyclerViewModel
    var headerVM: HeaderViewModel
    private val autoLoad: Boolean = true
    private val viewType: Int
    private var selectedIds: List<Int>?
    private var selectedTypes: List<Int>?
    private var startDate: String?
    private var endDate: String?
    private var sortName: String?
    private var items: MutableList<ItemModel>
    private var pageNum: Int = 1

    init {
        // A null bundle gives -1, and a bundle without the key gives 1. Only 2 takes ids from the
        // bundle and dates and sort from the category maps; any other value reads the BORROW
        // business filters.
        viewType = arguments?.getInt("intent_view", 1) ?: -1
        selectedIds = if (viewType == 2) {
            arguments?.getIntegerArrayList(MyCommonVM.idsKey)
        } else {
            // The second argument here is 7, while selectedTypes below passes 1 against the same
            // BORROW filter list.
            FilterDrawerViewModel.findCheckedIds(GlobalViewModel.businessFilters[BusinessEnum.BORROW] as List<MultiItemEntity>?, 7)
        }


        selectedTypes = if (viewType == 2) {
            null
        } else {
            FilterDrawerViewModel.findCheckedIds(GlobalViewModel.businessFilters[BusinessEnum.BORROW] as List<MultiItemEntity>?, 1)
        }
        startDate = if (viewType == 2) {
            // The category maps are keyed by the first selected id, or by -1 when there are no
            // ids. The start date is the first date item's title and the end date is its subtitle.
            FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.categoryFilters[selectedIds?.get(0) ?: -1])?.title?.get()
        } else {
            FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.businessFilters[BusinessEnum.BORROW] as List<MultiItemEntity>?)?.title?.get()
        }
        endDate = if (viewType == 2) {
            FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.categoryFilters[selectedIds?.get(0) ?: -1])?.subtitle?.get()
        } else {
            FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.businessFilters[BusinessEnum.BORROW] as List<MultiItemEntity>?)?.subtitle?.get()
        }
        sortName = if (viewType == 2) {
            GlobalViewModel.categorySorts[selectedIds?.get(0) ?: -1]
        } else {
            GlobalViewModel.businessSorts[BusinessEnum.BORROW] as String?
        }
        items = mutableListOf()
        recyclerVM = RecyclerViewModel(ctx)
        headerVM = HeaderViewModel(ctx)
    }


    companion object


    fun isAutoLoad(): Boolean {
        return autoLoad
    }

    override fun setupViews() {
        super.setupViews()
        // Config RecyclerView for list
        recyclerVM.setLayoutManager(CatchLinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false))
        // The adapter holds this same items instance, and initData mutates it in place, so the
        // adapter sees new rows only if items is never reassigned.
        recyclerVM.adapter.set(CommonQuickAdapter<ItemModel>(R.layout.item_home_common, items)
                .apply {
                    addHeaderLayout(ctx, R.layout.head_totle_amount, headerVM)
                    setEmptyLayout(ctx, R.layout.layout_empty_page, IconViewModel(ctx, R.mipmap.ic_error_common))
                })


        // Callback of LoadingMore action
        recyclerVM.onLoadMore {
            // The page is advanced before fetching, so initData requests the next page and appends
            // to the list.
            pageNum++
            initData()
        }

        // Callback of PullToRefresh action
        recyclerVM.onRefresh {
            recyclerVM.refreshing.set(true)
            if (pageNum != 1) {
                // Resetting to page 1 makes initData clear the old rows instead of appending the
                // first page after them.
                pageNum = 1
            }
            initData()
        }
    }

    override fun initData() {
        // Each call uses whatever filter fields are current at that moment. The subscription goes
        // into disposables so it can be released with this view model.
        val disposable = LightningApi.getLoanList(viewType, pageNum, selectedIds, selectedTypes, startDate, endDate, sortName)
                .showProgress(false)
                .bindLifecycle(this)
                .onFinish {
                    // onFinish clears the pull-to-refresh indicator set in onRefresh.
                    recyclerVM.refreshing.set(false)
                }.subscribe { t ->
                    if (items.isNotEmpty() && pageNum == 1) {
                        items.clear()
                    }
                    // An empty or missing total leaves the previously shown total unchanged.
                    if (!TextUtils.isEmpty(t.domain.data?.total)) {
                        headerVM.totalAmount.set(t.domain.data?.total)
                    }
                    // The header is hidden only for an empty lends list. A null lends compares as
                    // not equal to 0, so the header stays visible.
                    if (t.domain.data?.lends?.size == 0) {
                        headerVM.visibility.set(View.GONE)
                    } else {
                        headerVM.visibility.set(View.VISIBLE)
                    }
                    t.domain.data?.lends?.let {
                        for (item in it) {
                            val model = HomeCommonItemViewModel(ctx, 0, 0)
                            model.setIntentView(viewType)
                            model.setCurrentId(item.id)
                            model.setState(item.state)
                            model.head.title = item.realname
                            model.head.tagViewModel.setState(item.state)
                            model.content.value = item.reason
                            // The content and foot texts are format templates held by the item
                            // model, filled here with the expire time, the date and the amount.
                            model.content.content = model.content.content.format(item.expire_time)
                            model.waitApprove.values[0] = item.appi_time
                            model.waitApprove.values[1] = item.appi_user
                            model.foot.setLeftText(model.foot.title.format(item.date))
                            // An empty amount is shown with the rmb_zero string instead of a
                            // blank.
                            model.foot.setRightText(model.foot.description.format(if (item.amount.isEmpty()) model.context.getString(R.string.rmb_zero) else item.amount))
                            items.add(model)
                        }
                    }
                    // The whole adapter is refreshed after each page.
                    recyclerVM.adapter.get()!!.notifyDataSetChanged()
                }
        disposables.add(disposable)
    }

    override fun onShown() {
        super.onShown()
        // Invoking the refresh action each time the screen is shown reloads it with the current
        // filters.
        recyclerVM.refreshAction.invoke()
    }


    @Subscribe
    fun onEvent(borrowFilter: BorrowFilterRequest) {
        // For view type 1 the event replaces all five filter fields, including ids and types.
        if (borrowFilter.viewType == 1 && viewType == borrowFilter.viewType) {
            selectedIds = borrowFilter.ids
            selectedTypes = borrowFilter.types
            startDate = borrowFilter.startDate
            endDate = borrowFilter.endDate
            sortName = borrowFilter.sortName
            if (borrowFilter.refresh) {
                recyclerVM.refreshAction.invoke()
            }

        } else if (borrowFilter.viewType == 2 && viewType == borrowFilter.viewType) {
            // For view type 2 only the dates and sort are replaced, and only when the event's
            // first id matches ours, or when the event id is -1 and no ids were selected.
            if (selectedIds?.get(0) == borrowFilter.ids?.get(0) ||
                    borrowFilter.ids?.get(0) == -1 && selectedIds == null) {
                startDate = borrowFilter.startDate
                endDate = borrowFilter.endDate
                sortName = borrowFilter.sortName
                if (borrowFilter.refresh) {
                    recyclerVM.refreshAction.invoke()
                }
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // The recycler view model is torn down after the base class cleanup.
        recyclerVM.onDestroy()
    }
}
