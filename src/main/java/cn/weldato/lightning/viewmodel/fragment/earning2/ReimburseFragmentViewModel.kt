/*
 * Backs a reimbursement screen whose single RecyclerView shows a paged list, a pie chart with
 * per-category rows, or a trend line chart, each built into the shared items list that the adapter
 * wraps. The header's lableRes records which mode is active: initData, showPieChart and
 * showTrendChart each set it, and a refresh (pull-down or onResume) reads it to choose initData,
 * loadPieData or loadTrendData. The filter fields are seeded at construction from GlobalViewModel
 * filter lists, may later be replaced by ReimbursementFilterRequest events, and are sent to
 * LightningApi by every loader. Each loader sets isRefreshing, rebuilds its rows when the response
 * arrives and adds its subscription to disposables.
 */
package cn.weldato.lightning.viewmodel.fragment.earning2

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonMultiItemAdapter
import cn.weldato.lightning.clutter.CatchLinearLayoutManager
import cn.weldato.lightning.common.events.BusinessEnum
import cn.weldato.lightning.common.events.ReimbursementFilterRequest
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.util.colorRes
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.activity.MyCommonVM
import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import cn.weldato.lightning.viewmodel.fragment.FilterDrawerViewModel
import cn.weldato.lightning.viewmodel.item.ChartItemViewModel
import cn.weldato.lightning.viewmodel.item.FilterTabItemViewModel
import cn.weldato.lightning.viewmodel.item.RandEReimburseItemViewModel
import cn.weldato.lightning.viewmodel.item.StatsItemViewModel
import cn.weldato.lightning.viewmodel.item.TabItemViewModel
import cn.weldato.lightning.viewmodel.item.TextPairItemViewModel
import cn.weldato.lightning.viewmodel.others.IconViewModel
import cn.weldato.lightning.viewmodel.item2.HeaderViewModel
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.math.BigDecimal
import java.math.RoundingMode
import org.greenrobot.eventbus.Subscribe

/**
 * 报销
 */
class ReimburseFragmentViewModel(context: Context, arguments: Bundle?) : ViewModelUtils(context) {

    /**
     * Each list row takes chartColors[index % size], the same cycling the pie data set applies to
     * its colors list, so a slice and its row share a color.
     */
    private var chartColors = listOf(0xFF91E662.toInt(), 0xFFFFDB36.toInt(), 0xFF6FCEFF.toInt(), 0xFFFF6F6F.toInt(), 0xFF00D8FF.toInt(),
            0xFF3CEFCB.toInt(), 0xFFF847BC.toInt(), 0xFFFF9936.toInt(), 0xFF47A6FF.toInt(), 0xFFFF77AD.toInt(), 0xFF18E03D.toInt())

    companion object {
    }

    val isHeaderEnabled: Boolean
        get() = true

    /**
     * Falls back to -1 when there are no arguments or the key is missing; onEvent only reacts when
     * this is 1 or 2.
     */
    private var viewType: Int = arguments?.getInt("intent_view", -1) ?: -1

    /**
     * Kotlin runs property initializers in declaration order, so categoryIds must come first: in
     * viewType 2 its first element keys GlobalViewModel.categoryFilters and categoryTitles for the
     * fields below, and a null list uses key -1.
     */
    private var categoryIds: List<Int>? = if (viewType == 2) (arguments?.getIntegerArrayList(MyCommonVM.KEY)) else FilterDrawerViewModel.findCheckedIds(GlobalViewModel.businessFilters[BusinessEnum.REIMBURSEMENT] as List<MultiItemEntity>, 5)
    /**
     * In viewType 2 no user ids are read, so the user filter is sent as null; in other modes the
     * second argument of findCheckedIds selects which checked group to read.
     */
    private var typeIds: List<Int>? = if (viewType == 2) null else FilterDrawerViewModel.findCheckedIds(GlobalViewModel.businessFilters[BusinessEnum.REIMBURSEMENT] as List<MultiItemEntity>, 1)
    private var memberIds: List<Int>? = if (viewType == 2) FilterDrawerViewModel.findCheckedIds(GlobalViewModel.categoryFilters[categoryIds?.get(0) ?: -1], 2) else FilterDrawerViewModel.findCheckedIds(GlobalViewModel.businessFilters[BusinessEnum.REIMBURSEMENT] as List<MultiItemEntity>, 2)
    private var dateIds: List<Int>? = if (viewType == 2) FilterDrawerViewModel.findCheckedIds(GlobalViewModel.categoryFilters[categoryIds?.get(0) ?: -1], 3) else FilterDrawerViewModel.findCheckedIds(GlobalViewModel.businessFilters[BusinessEnum.REIMBURSEMENT] as List<MultiItemEntity>, 3)
    /**
     * Sent as invoiceState to the list call and as isInvoice to the chart calls.
     */
    private var dateType: Int? = if (viewType == 2) FilterDrawerViewModel.findInvoiceId(GlobalViewModel.categoryFilters[categoryIds?.get(0) ?: -1]) else FilterDrawerViewModel.findInvoiceId(GlobalViewModel.businessFilters[BusinessEnum.REIMBURSEMENT] as List<MultiItemEntity>)
    /**
     * Start and end dates are the title and subtitle of the first date item in the same filter
     * list; either is null when no such item exists.
     */
    private var startDate: String? = if (viewType == 2) FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.categoryFilters[categoryIds?.get(0) ?: -1])?.title?.get() else FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.businessFilters[BusinessEnum.REIMBURSEMENT] as List<MultiItemEntity>)?.title?.get()
    private var endDate: String? = if (viewType == 2) FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.categoryFilters[categoryIds?.get(0) ?: -1])?.subtitle?.get() else FilterDrawerViewModel.findFirstDateItem(GlobalViewModel.businessFilters[BusinessEnum.REIMBURSEMENT] as List<MultiItemEntity>)?.subtitle?.get()
    /**
     * Sent as the list query's keyword, not shown as a screen title.
     */
    private var title: String? = if (viewType == 2) GlobalViewModel.categoryTitles[categoryIds?.get(0) ?: -1] else GlobalViewModel.businessTitles[BusinessEnum.REIMBURSEMENT]

    /**
     * The adapter wraps this same list, so every mode clears or appends here and then notifies the
     * adapter.
     */
    public val items: MutableList<MultiItemEntity> = ArrayList<MultiItemEntity>()
    val recyclerViewModel: RecyclerViewModel = RecyclerViewModel(viewContext)
    val headerViewModel: HeaderViewModel = HeaderViewModel(viewContext).apply {
        // 0 is the value of View.VISIBLE, so only viewType 1 forces the picker on; other types
        // keep HeaderViewModel's default.
        if (viewType == 1) pickerVisibility = 0
        // Header clicks are not handled here; they go out through sendMessage with code -116 and
        // the clicked view.
        clickListener.set(View.OnClickListener { this@ReimburseFragmentViewModel.sendMessage(Message(-116, it)) })
    }

    /**
     * Starts at 1; load-more increments it and a list refresh resets it, and page 1 is the only
     * page that clears existing rows.
     */
    private var pageIndex: Int = 1

    /**
     * Holds the pie data plus expandable StatsItemViewModel sub-rows, one per category in the
     * ratio response.
     */
    private val pieChartItem = FilterTabItemViewModel(viewContext)
    /**
     * Tab row whose beginYear and endYear bound both charts; its next and last clicks reload
     * whichever chart the header label shows.
     */
    private val pieChartSubItem = TabItemViewModel(viewContext).apply {
        doOnNextClick {
            when (headerViewModel.lableRes.get()) {
                R.string.pie_chart -> loadPieData()
                R.string.trend -> {
                    // Dimension 4 falls into the day branch of loadTrendData, so next switches the
                    // trend to daily points.
                    trendChartItem.chartType = 4
                    loadTrendData()
                }
            }
        }
        doOnLastClick {
            when (headerViewModel.lableRes.get()) {
                R.string.pie_chart -> loadPieData()
                R.string.trend -> {
                    // Dimension 2 is the month branch, so last switches the trend to monthly
                    // points.
                    trendChartItem.chartType = 2
                    loadTrendData()
                }
            }
        }
    }

    /**
     * Its chartType is sent as the trend request's dimension and also decides the month or day
     * labels when the response is parsed.
     */
    private val trendChartItem = ChartItemViewModel(viewContext)

    override fun onCreate() {
        super.onCreate()

        // Orientation 1 is vertical, not reversed.
        recyclerViewModel.setLayoutManager(CatchLinearLayoutManager(viewContext, 1, false))

        // 配置适配器
        recyclerViewModel.adapter.set(CommonMultiItemAdapter(items).apply {
            registerItemLayouts(this)
        })

        // View type 26 is the pie category row registered below, so only those rows draw a visible
        // divider.
        recyclerViewModel.addItemDecoration(HorizontalDividerItemDecoration.Builder(viewContext)
                .drawableProvider(DividerDrawableProvider)
                .build())
        // initData clears only on page 1, so incrementing first makes the next page append to the
        // current rows.
        recyclerViewModel.loadMoreCall {
            pageIndex += 1;
            initData()
        }
        // The header label picks the reload, keeping a pull-down or onResume refresh in the mode
        // on screen; only the list mode resets paging.
        recyclerViewModel.refreshCall {
            when (headerViewModel.lableRes.get()) {
                R.string.prompt_list -> {
                    if (pageIndex != 1) pageIndex = 1
                    initData()
                }
                R.string.pie_chart -> loadPieData()
                R.string.trend -> loadTrendData()
            }
        }
    }

    private fun registerItemLayouts(adapter: CommonMultiItemAdapter) {
        adapter.apply {
            // These type ids must match what each item view model reports, and 26 must stay in
            // step with DividerDrawableProvider.
            registerItemType(25, R.layout.item_re_date_wheel)
            registerItemType(22, R.layout.item_rande_reimburse)
            registerItemType(23, R.layout.view_pie_chart)
            registerItemType(26, R.layout.item_pie_category_list)
            registerItemType(24, R.layout.view_line_chart)
            // 全局item，如头部、空布局
            addGlobalItem(viewContext, R.layout.head_totle_amount, headerViewModel)
            addEmptyView(viewContext, R.layout.layout_empty_page, IconViewModel(viewContext, R.mipmap.ic_error_common))
        }
    }

    override fun initData() {
        // Setting the label here is what sends later refreshes back to the list after a chart was
        // shown.
        headerViewModel.lableRes.set(R.string.prompt_list)
        recyclerViewModel.isRefreshing.set(true)
        val disposable = LightningApi.getReimburseList(viewType, pageIndex, stateIds = categoryIds, subjectIds = memberIds, projectIds = dateIds, invoiceState = dateType, userIds = typeIds, keyword = title, begin = startDate, end = endDate)
                .onFinally {
                    recyclerViewModel.isRefreshing.set(false)
                }
                .registerLife(this)
                .setLoading(false)
                .subscribe {
                    // Clearing happens inside the response, so old rows stay visible until new
                    // data arrives; later pages skip the clear and append.
                    if (items.isNotEmpty() && pageIndex == 1) items.clear()

                    // An empty or null total leaves the previous header value in place.
                    if (!TextUtils.isEmpty(it.domain.data?.total)) {
                        headerViewModel.lableValue.set(it.domain.data?.total)
                    }

                    // With a null data or covers, the comparison to true fails, so the header is
                    // shown; it is hidden only for an empty covers list.
                    if (it.domain.data?.covers?.isEmpty() == true) {
                        headerViewModel.hidden.set(View.GONE)
                    } else {
                        headerViewModel.hidden.set(View.VISIBLE)
                    }

                    it.domain.data?.covers?.forEach {
                        items += RandEReimburseItemViewModel(viewContext).apply {
                            setCurrentId(it.id)
                            setIntentView(viewType)
                            // Rows opened from viewType 2 get intentFrom 0, all others 2; the
                            // detail item copies the same value.
                            setIntentFrom(if (getIntentView() == 2) 0 else 2)
                            setState(it.state)

                            getDetailItem().reimburseId = it.id
                            getDetailItem().intentFrom = getIntentFrom()
                            getDetailItem().intentView = viewType
                            getDetailItem().reimburseState = it.state
                            // The detail item shows only when the entry has comments.
                            getDetailItem().visibility = if (it.cmt_count != 0) View.VISIBLE else View.GONE

                            getCheckable().title = it.realname
                            getCheckable().tagViewModel.setState(it.state)

                            getDetailItem().title = it.title
                            getDetailItem().subtitle = it.date
                            getDetailItem().amountText = it.amount
                            getDetailItem().statusText = it.receipt_count.toString()

                            // 处理状态流水节点信息
                            getExtraInfo().values[0] = it.appi_time
                            getExtraInfo().values[1] = it.appi_user
                        }
                    }

                    // A single full notify after every cover has been added.
                    recyclerViewModel.adapter.get()!!.notifyDataSetChanged()
                }
        disposables.add(disposable)

    }

    override fun onResume() {
        super.onResume()
        // Reloads whichever mode is active each time the screen resumes.
        recyclerViewModel.refresh.invoke()
    }

    fun showPieChart() {
        headerViewModel.lableRes.set(R.string.pie_chart)
        // Clearing and notifying before adding drops leftover list rows from the adapter before
        // the two pie rows go in.
        if (items.isNotEmpty()) items.clear()

        // 刷新
        recyclerViewModel.adapter.get()!!.notifyDataSetChanged()

        // Reassigned on every call, so the pie row's own trigger always reloads with the current
        // filters.
        pieChartItem.listener = {
            loadPieData()
        }

        items += pieChartSubItem
        items += pieChartItem

        recyclerViewModel.adapter.get()!!.notifyDataSetChanged()
        (recyclerViewModel.adapter.get() as CommonMultiItemAdapter).expandAll()

        loadPieData()
    }

    private fun loadPieData() {
        recyclerViewModel.isRefreshing.set(true)
        val disposable = LightningApi.getRatioList(
                viewType,
                pieChartItem.filterType,
                pieChartSubItem.beginYear,
                pieChartSubItem.endYear,
                userIds = typeIds,
                subjectIds = memberIds,
                projectIds = dateIds,
                stateIds = categoryIds,
                isInvoice = dateType
        ).registerLife(this)
                .setLoading(false)
                .doFinally {
                    recyclerViewModel.isRefreshing.set(false)
                }
                .subscribe({
                    headerViewModel.lableValue.set(it.domain.data?.total ?: stringRes(R.string.rmb_zero))
                    // A null total is parsed as "0".
                    val all = BigDecimal(it.domain.data?.total ?: "0")
                    val piceEntities = ArrayList<Entry>()

                    val adapter = recyclerViewModel.adapter.get() as CommonMultiItemAdapter

                    // 如果有子项，就收起并且清除
                    if (pieChartItem.hasSubItem()) {
                        adapter.collapse(adapter.data.indexOf(pieChartItem) + adapter.headerLayoutCount)
                        pieChartItem.subItems.clear()
                    }

                    it.domain.data?.resp?.forEachIndexed { index, result ->
                        // 饼图数据
                        val p = BigDecimal(result.amount).divide(all, RoundingMode.HALF_EVEN).multiply(BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP)
                        piceEntities += PieEntry(p.toFloat())
                        // 列表数据
                        pieChartItem.addSubItem(StatsItemViewModel(viewContext).apply {
                            ratio.set(p.toFloat())
                            label1.set("$p%")
                            // Same color index as the slice built from this entry.
                            count.set(chartColors[index % chartColors.size])
                            label2.set(result.name)
                            label3.set(stringRes(R.string.rmb).format(result.amount))
                        })
                    }

                    // The data set label is empty and slice values are not drawn; percentages
                    // appear only in the sub-rows.
                    PieDataSet(piceEntities, "").apply {
                        colors = chartColors
                    }.let {
                        PieData(it).apply { setDrawValues(false) }
                    }.also {
                        pieChartItem.pieData.set(it)
                    }

                    // Expanding after the sub-rows are rebuilt inserts them under the pie row; an
                    // already expanded item is left alone.
                    if (!pieChartItem.isExpanded) adapter.expand(adapter.data.indexOf(pieChartItem) + adapter.headerLayoutCount)
                })
        disposables.add(disposable)
    }

    fun showTrendChart() {
        headerViewModel.lableRes.set(R.string.trend)
        // Unlike showPieChart, the adapter is notified only once, after both rows are added.
        if (items.isNotEmpty()) items.clear()

        items += pieChartSubItem
        items += trendChartItem
        recyclerViewModel.adapter.get()!!.notifyDataSetChanged()

        loadTrendData()
    }

    private fun loadTrendData() {
        recyclerViewModel.isRefreshing.set(true)
        val disposable = LightningApi.getTrendList(
                userIds = typeIds,
                subjectIds = memberIds,
                projectIds = dateIds,
                stateIds = categoryIds,
                isInvoice = dateType,
                view = viewType,
                begin = pieChartSubItem.beginYear,
                end = pieChartSubItem.endYear,
                dimension = trendChartItem.chartType
        ).registerLife(this)
                .setLoading(false)
                .doFinally {
                    recyclerViewModel.isRefreshing.set(false)
                }
                .subscribe {
                    headerViewModel.lableValue.set(it.domain.data?.total ?: stringRes(R.string.rmb_zero))

                    val entities = ArrayList<Entry>()

                    it.domain.data?.resp?.forEachIndexed { index, tip ->
                        val value: Float
                        val type: String
                        // Dimension 2 labels points by month, any other value by day, so tip.month
                        // 3 becomes " 3月".
                        if (trendChartItem.chartType == 2) {
                            value = tip.month.toFloat()
                            type = "月"
                        } else {
                            value = tip.day.toFloat()
                            type = "日"
                        }
                        // The x value is the response index, so points are evenly spaced in
                        // response order whatever month or day they carry.
                        Entry(index.toFloat(), tip.amount.toFloat()).apply {
                            // The label pair rides on the entry's data field, so whatever reads a
                            // highlighted entry can show the period and formatted amount.
                            data = TextPairItemViewModel(viewContext).apply {
                                title.set(" ${value.toInt()}$type")
                                subtitle.set(stringRes(R.string.rmb).format(tip.amount))
                            }
                        }.also {
                            entities += it
                        }
                    }

                    // One primary color is used for the line, the circles and the fill.
                    val unit = colorRes(R.color.colorPrimary)
                    val dataSet = LineDataSet(entities, "").apply {
                        color = unit    // 折线颜色
                        setCircleColor(unit)    // 圆圈颜色
                        fillColor = unit    // 阴影颜色（与折线同色）
                        setCircleColorHole(Color.WHITE) // 圆圈空心色
                        lineWidth = 1f  // 线宽
                        circleRadius = 3f   // 圆圈半径
                        setDrawCircleHole(true) // 圆圈是否空心
                        setDrawValues(false)
                        isHighlightEnabled = true  // 高亮
                        setDrawHighlightIndicators(false)   // 手指点击后，十字高亮线是否启用
                    }


                    LineData(dataSet).also {
                        trendChartItem.lineData.set(it)
                    }
                }
        disposables.add(disposable)
    }

    @Subscribe
    fun onEvent(filter: ReimbursementFilterRequest) {
        // A viewType 1 event replaces every filter; events for the other viewType, or any other
        // value, are ignored.
        if (filter.viewType == 1 && viewType == filter.viewType) {
            categoryIds = filter.categoryIds
            typeIds = filter.typeIds
            memberIds = filter.memberIds
            dateIds = filter.dateIds
            dateType = filter.dateType
            startDate = filter.startDate
            endDate = filter.endDate
            title = filter.title

            // Without the refresh flag the new filters are only stored and take effect on the next
            // refresh.
            if (filter.refresh) recyclerViewModel.refresh.invoke() else return
        } else if (filter.viewType == 2 && viewType == filter.viewType) {
            // Applies only when the first category ids match, or when the event's first id is -1
            // and no category was set here: local [7] with event [7] applies, with [8] it is
            // ignored.
            if (categoryIds?.get(0) != filter.categoryIds?.get(0) && (filter.categoryIds?.get(0) != -1 || categoryIds != null)) {
                return
            } else {
                // Category and user ids are kept, so this screen stays on its own category.
                memberIds = filter.memberIds
                dateIds = filter.dateIds
                dateType = filter.dateType
                startDate = filter.startDate
                endDate = filter.endDate
                title = filter.title
                if (filter.refresh) recyclerViewModel.refresh.invoke() else return
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Forwarded so the recycler model can run its own stop handling.
        recyclerViewModel.onStop()
    }
}
