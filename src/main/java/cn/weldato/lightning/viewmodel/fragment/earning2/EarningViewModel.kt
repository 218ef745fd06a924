/*
 * Shows a paged, pull-to-refresh list of earning records. At construction it fills its filter
 * fields from one of two sources. When intentView is 2 it uses the bundle's ids and the project
 * filter state keyed by the first id; otherwise it uses the global earning filters. setupViews
 * wires the adapter, loading more raises pageIndex, and refreshing resets it to 1. Each load sends
 * the current filter fields and pageIndex to LightningApi.getEarningList. Filter events handled by
 * onEvent overwrite those fields, so the next request uses them.
 */
package cn.weldato.lightning.viewmodel.fragment.earning2

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonQuickAdapter
import cn.weldato.lightning.clutter.CatchLinearLayoutManager
import cn.weldato.lightning.viewmodel.activity.MyCommonVM
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.item.RandEEarningItemViewModel
import cn.weldato.lightning.viewmodel.item2.HeaderViewModel
import cn.weldato.lightning.viewmodel.others.IconViewModel
import cn.weldato.lightning.viewmodel.fragment.FilterDrawerViewModel
import cn.weldato.lightning.common.events.BusinessEnum
import cn.weldato.lightning.common.events.EarningFilterRequest
import cn.weldato.lightning.api2.LightningApi
import cn.ixmevan.basiclib.viewmodel.ItemModel

import org.greenrobot.eventbus.Subscribe

class EarningViewModel (context: Context, arguments: Bundle?) : ViewModelUtils(context) {

    companion object

    val isPagingEnabled = true

    /**
     * It is -1 only when arguments is null, since Bundle.getInt returns 0 for a missing key. The
     * value 2 switches every filter below to project-based sources.
     */
    private val intentView = arguments?.getInt("intent_view") ?: -1
    /**
     * In view 2 the ids come straight from the bundle; otherwise they are the checked ids of the
     * earning filter group passed as 8.
     */
    private var selectedFilterIds: List<Int>? = if (intentView == 2) {
        arguments?.getIntegerArrayList(MyCommonVM.KEY_IDS)
    } else {
        FilterDrawerViewModel.findCheckedIds(GlobalViewModel.filterItems[BusinessEnum.EARNING], 8)
    }
    /**
     * View 2 sends no user filter, so this stays null unless an event replaces it.
     */
    private var secondaryFilterIds: List<Int>? = if (intentView == 2) {
        null
    } else {
        FilterDrawerViewModel.findCheckedIds(GlobalViewModel.filterItems[BusinessEnum.EARNING], 1)
    }
    private var tertiaryFilterIds: List<Int>? = null
    private var headerText: String? = null
    private var footerText: String? = null
    private var categoryName: String? = null

    val items: MutableList<ItemModel> = mutableListOf()
    val listModel: RecyclerViewModel
    val headerModel: HeaderViewModel

    init{
        // in view 2 the filters come from the project selected by the first id, otherwise from the earning filters
        tertiaryFilterIds = if (intentView == 2) {
            // With no selected ids the project maps are looked up with key -1, the same key
            // onEvent accepts when selectedFilterIds is null.
            FilterDrawerViewModel.findCheckedIds(GlobalViewModel.projectFilterItems[selectedFilterIds?.get(0)?: -1], 3)
        } else {
            FilterDrawerViewModel.findCheckedIds(GlobalViewModel.filterItems[BusinessEnum.EARNING], 3)
        }

        // The first date item's title and subtitle become the begin and end values of the request.
        headerText = if (intentView == 2) {
            FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.projectFilterItems[selectedFilterIds?.get(0)?: -1])?.title?.get()
        } else {
            FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.filterItems[BusinessEnum.EARNING])?.title?.get()
        }

        footerText = if (intentView == 2) {
            FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.projectFilterItems[selectedFilterIds?.get(0)?: -1])?.subtitle?.get()
        } else {
            FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.filterItems[BusinessEnum.EARNING])?.subtitle?.get()
        }

        // The category name is sent as the request's keyword.
        categoryName = if (intentView == 2) {
            GlobalViewModel.projectCategoryNames[selectedFilterIds?.get(0)?: -1]
        } else {
            GlobalViewModel.categoryNames[BusinessEnum.EARNING]
        }

        listModel = RecyclerViewModel(this.context).apply {
            setRefreshEnabled(true)
        }
        headerModel = HeaderViewModel(this.context)
    }

    /**
     * Page 1 is the only page whose response clears the list before adding rows.
     */
    private var pageIndex = 1

    override fun setupViews() {
        super.setupViews()

        listModel.setLayoutManager(CatchLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))

        val adapter = CommonQuickAdapter(R.layout.item_rande_earning, items).apply {
            addBindingHeader(this@EarningViewModel.context, R.layout.head_totle_amount, headerModel)
            setBindingEmptyView(this@EarningViewModel.context, R.layout.layout_empty_page, IconViewModel(this@EarningViewModel.context, R.mipmap.ic_error_common))
        }

        listModel.adapter.set(adapter)

        // The page is raised before fetching, so the response is appended to the rows already
        // shown.
        listModel.setOnLoadMore {
            pageIndex++
            initData()
        }

        // Resetting to page 1 makes the response replace the list instead of extending it.
        listModel.setOnRefresh {
            listModel.refreshing.set(true)
            if (pageIndex != 1) {
                pageIndex = 1
            }
            initData()
        }

    }


    override fun initData() {
        LightningApi.getEarningList(
                view = intentView,
                pageNum = pageIndex,
                stateIds = selectedFilterIds,
                userIds = secondaryFilterIds,
                begin = headerText,
                end = footerText,
                projectIds = tertiaryFilterIds,
                keyword = categoryName)
                .setLoading(false)
                .bindLifecycle(this)
                .onFinally {
                    // Clears the refreshing flag that the refresh handler set, once the request is
                    // done.
                    listModel.refreshing.set(false)
                }
                .subscribe {
                    // For example, after pages 1 to 3 are loaded, a refresh sets pageIndex to 1,
                    // so these rows are dropped and only page 1 is shown.
                    if (items.isNotEmpty()  &&  pageIndex == 1) {
                        items.clear()
                    }

                    // An empty or missing total keeps the amount from the previous response.
                    if (!TextUtils.isEmpty(it.response.data?.total)) {
                        headerModel.totalAmount.set(it.response.data?.total)
                    }

                    // The header is hidden only for an empty incomes list. If data or incomes is
                    // null, the size is null, not 0, so the header is shown.
                    if (it.response.data?.incomes?.size == 0) {
                        headerModel.visibility.set(View.GONE)
                    } else {
                        headerModel.visibility.set(View.VISIBLE)
                    }

                    it.response.data?.incomes?.forEach { item ->
                        items.add(RandEEarningItemViewModel(context).apply {
                            setCurrentId(item.id)
                            setIntentView(intentView)
                            setState(item.state)
                            getCheckable().title = item.realname
                            getCheckable().tagViewModel.setState(item.state)
                            getContentButton().value = item.organization.name
                            // The item's preset content, title and description strings act as
                            // format templates for the project name, date and amount.
                            getContentButton().content = getContentButton().content.format(item.project_name)
                            getDateItem().setLeftText(getDateItem().title.format(item.date))
                            // An empty amount is shown with the rmb_zero string instead.
                            getDateItem().setRightText(getDateItem().description.format(if (item.amount.isNotEmpty()) item.amount else this.context.getString(R.string.rmb_zero)))
                        })
                    }

                    // The whole list is redrawn after both the clear and the append.
                    listModel.adapter.get()!!.notifyDataSetChanged()
                }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Starts the first load through the same path as a manual refresh.
        listModel.refreshAction.invoke()
    }

    //接收筛选后的数据
    @Subscribe
    fun onEvent(earningFilter: EarningFilterRequest) {
        // A view-1 event for a view-1 screen replaces all six filter fields.
        if (earningFilter.viewType == 1 && intentView == earningFilter.viewType) {
            selectedFilterIds = earningFilter.categoryIds
            secondaryFilterIds = earningFilter.effectiveIds
            tertiaryFilterIds = earningFilter.validationIds
            headerText = earningFilter.incomesFrom
            footerText = earningFilter.incomesTo
            categoryName = earningFilter.budgetSource

            if (earningFilter.refresh) {
                listModel.refreshAction.invoke()
            }
        } else if (intentView == 2) {
            // Because && binds tighter than ||, this accepts an event for the same first id, or
            // one with id -1 while this screen has no selection. Only the project, date and
            // keyword filters change.
            if (selectedFilterIds?.get(0) == earningFilter.categoryIds?.get(0)  ||  earningFilter.categoryIds?.get(0) == -1  &&  selectedFilterIds == null) {
                tertiaryFilterIds = earningFilter.validationIds
                headerText = earningFilter.incomesFrom
                footerText = earningFilter.incomesTo
                categoryName = earningFilter.budgetSource

                if (earningFilter.refresh) {
                    listModel.refreshAction.invoke()
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list model is released after the base class finishes its own teardown.
        listModel.onDestroy()
    }
}
