/*
 * Shows one trip's reimbursement for viewing or approval and, when editable, lets the user change
 * journeys and submit it. The constructor reads the view type, state and trip id from the intent
 * and builds fixed groups (subsidy, reimburse list, journey details, approve history) into
 * itemList behind one header. onViewCreated attaches the adapter and fires the refresh listener at
 * once, so every load goes through loadData. loadData refills the header, subsidy, reimburse rows,
 * action buttons and journey rows from the server's TripDetail. The action buttons then either
 * submit the trip (submitApproval), send an action directly (requestApproval), or open a user
 * picker whose result comes back through userSelected.
 */
package cn.weldato.lightning.viewmodel.fragment.travel

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import cn.ixmevan.basiclib.callback.ActionSource
import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.viewmodel.ExpandItemBaseViewModel
import cn.ixmevan.basiclib.viewmodel.ViewModelHost
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonMultiItemAdapter
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.dialogs.SelectableItem
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.old.TripDetail
import cn.weldato.lightning.domain.responses.old.TripDetailDetail
import cn.weldato.lightning.event.CallbackRequest
import cn.weldato.lightning.event.DialogListEvent
import cn.weldato.lightning.event.InputDialogArgs
import cn.weldato.lightning.event.SelectedUsersEvent
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.dimenRes
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.item.ActionSheet
import cn.weldato.lightning.viewmodel.item.FormItemViewModel
import cn.weldato.lightning.viewmodel.item.TripEditViewModel as JourneyDetailItemVM
import cn.weldato.lightning.viewmodel.item.RandEReimburseItemViewModel
import cn.weldato.lightning.viewmodel.item.SettingItemViewModel
import cn.weldato.lightning.viewmodel.item.SubsidyItem
import cn.weldato.lightning.viewmodel.others.AmountViewModel
import cn.weldato.lightning.viewmodel.others.ExtraImageVM
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

@UseBridge
class TravelReimburseApprovalVM : BaseViewModel {
    /**
     * From the "intent_view" extra, default 1; 2 (with state 3) makes the screen editable and
     * makes child screens get intentFrom 0 instead of 2.
     */
    val viewType: Int
    private val intentState: Int
    val travelId: Int
    /**
     * Last loaded trip; null until the first load succeeds, in which case submitApproval sends
     * nulls for all its fields.
     */
    private var tripDetail: TripDetail? = null
    /**
     * Set through bindExtraImageVM; its images and attachments are sent with submitApproval.
     */
    var extraImageVM: ExtraImageVM? = null
        private set

    private val headerItem: HeaderItemVM
    val editable: ObservableField<Boolean>
    val recycler: RecyclerViewModel

    private val subsidyGroup: SettingItemViewModel
    private val subsidyItem: SubsidyItem

    private val mReimburseList: SettingItemViewModel
    private val reimburseItems: MutableList<RandEReimburseItemViewModel> = ArrayList()

    private val totalAmountItem: ActionSheet

    private val approveHistoryTop: SettingItemViewModel
    private val approveHistoryBottom: SettingItemViewModel

    private val mJourneyDetailList: SettingItemViewModel

    private val itemList: MutableList<MultiItemEntity>

    private val adapter: CommonMultiItemAdapter

    /**
     * Its summary, when present, is sent as the comment with every trip action.
     */
    private var pendingItem: FormItemViewModel? = null

    private var alternateItem: FormItemViewModel? = null

    /**
     * Action id (17 or 6) waiting for the user picker; userSelected reads it and it is not cleared
     * afterwards.
     */
    private var pendingAction: Int? = null

    constructor(context: Context, intent: Intent) : super(context, intent) {
        viewType = dataSender().getExtra("intent_view", 1)!!
        intentState = dataSender().getExtra("INTENT_STATE", -1)!!

        travelId = dataSender().getExtra("intent_travel_id", -1)!!

        // Fixed at construction: true only for state 3 with view type 2, e.g. state 3 and view
        // type 1 stays read-only.
        editable = ObservableField(intentState == 3 && viewType == 2)

        val titleBar = titleViewModel()
        // The right action listener is attached only when editable at construction time.
        if (editable.get() == true) titleBar.rightAction.get()?.setOnClick { sendEvent(Message(-8)) }
        titleBar.setTitle(R.string.title_travel_reimburse_approval)

        with(bottomLayout()) {
            set(R.layout.layout_total_amount)
        }
        with(bottomViewModel()) {
            val item = AmountViewModel(mContext)
            item.primary.set(item.getContext().getString(R.string.prompt_reimburse_amount))
            item.quaternary.set(item.getContext().getString(R.string.prompt_predict_amount_format))
            set(item)
        }

        recycler = RecyclerViewModel(mContext)

        subsidyItem = SubsidyItem(mContext)

        totalAmountItem = ActionSheet(mContext).apply {
            setHorizontalPadding(mContext.resources.getDimensionPixelSize(R.dimen.margin_16))
            setVerticalPadding(dimenRes(R.dimen.margin_12))
            // The add row opens CommonActivity for this trip; intentFrom follows the same rule as
            // the reimburse rows (0 for view type 2, otherwise 2).
            items.add(ActionItem(mContext.getString(R.string.plus_add_reimburse),
                    textSize = mContext.resources.getDimension(R.dimen.contentTextSize),
                    onClick = {
                        this@TravelReimburseApprovalVM.startActivity(CommonActivity::class.java,
                                "KEY_FRAGMENT_TYPE" to 0,
                                "intent_travel_id" to travelId,
                                "intent_from" to if (viewType != 2) 2 else 0)
                    }))
        }

        headerItem = HeaderItemVM(mContext)

        subsidyGroup = SettingItemViewModel(mContext)
        subsidyGroup.firstVisibility = View.GONE
        subsidyGroup.titleRes = R.string.prompt_subsidy_amount
        with(subsidyGroup) {
            addSubItem(subsidyItem)
        }

        mReimburseList = SettingItemViewModel(mContext)
        mReimburseList.firstVisibility = View.GONE
        mReimburseList.subItems = ArrayList()
        mReimburseList.titleRes = R.string.reimburse_list
        mReimburseList.subItems.clear()
        mReimburseList.subItems.addAll(reimburseItems)

        approveHistoryTop = SettingItemViewModel(mContext)
        approveHistoryTop.titleRes = R.string.prompt_approve_history
        approveHistoryTop.firstVisibility = View.GONE

        approveHistoryBottom = SettingItemViewModel(mContext)
        approveHistoryBottom.titleRes = R.string.prompt_approve_history
        approveHistoryBottom.firstVisibility = View.GONE

        mJourneyDetailList = SettingItemViewModel(mContext)
        mJourneyDetailList.titleRes = R.string.prompt_journey_detail
        mJourneyDetailList.firstVisibility = View.GONE

        itemList = mutableListOf(
                subsidyGroup,
                mReimburseList,
                mJourneyDetailList,
                approveHistoryBottom
        )

        // Index 2 puts the add/total row after the reimburse list: [subsidy, reimburse, journey,
        // history] becomes [subsidy, reimburse, add, journey, history].
        if (editable.get() == true && !itemList.contains(totalAmountItem))
            itemList.add(2, totalAmountItem)

        adapter = CommonMultiItemAdapter(itemList).apply {
            addHeader(this@TravelReimburseApprovalVM.mContext, R.layout.head_travel_reimburse_approval, headerItem)

            registerItemType(4, R.layout.item_reimburse_detail_history)
            registerItemType(5, R.layout.item_reimburse_detail_content)
            registerItemType(6, R.layout.item_reimburse_detail_title)
            registerItemType(7, R.layout.item_reimburse_detail_attr)
            registerItemType(27, R.layout.item_calculate)
            registerItemType(28, R.layout.item_journey_detail)

            registerItemType(29, R.layout.layout_recycle)
            registerItemType(3, R.layout.item_common_button)

            registerItemType(22, R.layout.item_rande_reimburse)

            registerItemType(ExtraImageVM.itemType, ExtraImageVM.layoutId)
        }
    }

    fun bindExtraImageVM(viewModel: ExtraImageVM) {
        extraImageVM = viewModel
        // editable is created non-null in the constructor, so the !! cannot fail here.
        extraImageVM?.setEditable(editable.get()!!)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        recycler.adapter.set(adapter)
        recycler.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
        // Divider height depends on the type and position of the item inside its group
        recycler.addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext).sizeProvider(object : FlexibleDividerDecoration.SizeProvider {
            override fun dividerSize(position: Int, parent: RecyclerView): Int {
                // Header rows get no divider; other positions are shifted by the header count,
                // e.g. with one header, position 3 is itemList entry 2.
                if (position <= adapter.headerLayoutCount - 1) return 0
                val item = adapter.getItem(position - adapter.headerLayoutCount)
                var offset = 0
                when (item?.itemType) {
                    28 -> {
                        // Journey rows are separated by margin_12, and the last journey gets no
                        // divider.
                        if (mJourneyDetailList.subItems.indexOf(item) != mJourneyDetailList.subItems.lastIndex) {
                            offset = mContext.resources.getDimensionPixelSize(R.dimen.margin_12)
                        }

                    }
                    5 -> {
                        if (mReimburseList.checked) {
                            // When the reimburse group is checked, type-5 rows are looked up among
                            // the sub-items of the group's last entry, which must be an
                            // ExpandItemBaseViewModel.
                            val attr = mReimburseList.subItems[mReimburseList.subItems.lastIndex] as ExpandItemBaseViewModel
                            // A non-last row gets margin_12 if the next row is an attribute row
                            // (type 7), otherwise margin_4; the last row gets none.
                            if (attr.subItems.indexOf(item) != attr.subItems.lastIndex) offset = if (adapter.getItemViewType(position + 1) == 7) {
                                mContext.resources.getDimensionPixelSize(R.dimen.margin_12)
                            } else {
                                mContext.resources.getDimensionPixelSize(R.dimen.margin_4)
                            }
                        } else
                            if (mReimburseList.subItems.indexOf(item) != mReimburseList.subItems.size - 1) offset = mContext.resources.getDimensionPixelSize(R.dimen.margin_12)
                    }
                    // Attribute rows always get a one-line divider.
                    7 -> offset = mContext.resources.getDimensionPixelSize(R.dimen.line_height_1)
                }
                return offset
            }
        }).color(ContextCompat.getColor(mContext, R.color.colorBackground)).build())
        recycler.setOnRefreshListener { recycler.refreshing.set(true); initData() }
        // Invoking the listener right away starts the first load with the refresh spinner showing.
        recycler.onRefreshListener.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        recycler.onDestroy()
    }

    @EventMethod(action = -1)
    fun flushData() {
        recycler.refreshing.set(true)
        // true makes loadData clear the whole reimburse group, not only the rows it added itself.
        loadData(true)
    }

    override fun initData() {
        loadData(false)
    }

    fun onRightClick() {
        if (editable.get() == true) sendEvent(Message(-8))
    }

    fun loadData(refresh: Boolean) {
        // doFinally stops the spinner whether the request succeeds or fails.
        LightningApi.getTripDetail(viewType, travelId).showLoading(false)
                .bindTo(this).doFinally { recycler.refreshing.set(false) }
                .subscribe { result ->
                    tripDetail = result.domain.data
                    headerItem.detail.set(tripDetail)
                    tripDetail?.let { subsidyItem.bindTripDetail(it) }

                    // Reimburse rows are rebuilt from the trip's reports on every load (a pull
                    // too, which leaves the group as it is: the last load's rows are taken out).
                    if (refresh) mReimburseList.subItems.clear()
                    // Previous rows are removed by identity, so sub-items not built here stay in
                    // place on a normal load.
                    mReimburseList.subItems.removeAll(reimburseItems)
                    reimburseItems.clear()
                    // A trip without reports leaves the reimburse group with no rows.
                    tripDetail?.reports?.forEach {
                        reimburseItems += RandEReimburseItemViewModel(mContext).apply {
                            setCurrentId(it.id)
                            setIntentView(viewType)
                            setIntentFrom(if (viewType == 2) 0 else 2)
                            setState(it.state)
                            getDetailItem().reimburseId = it.id
                            getDetailItem().intentFrom = getIntentFrom()
                            getDetailItem().intentView = viewType
                            getDetailItem().reimburseState = it.state
                            // The comment marker is shown only when the report has comments.
                            getDetailItem().visibility = if (it.cmt_count != 0) View.VISIBLE else View.GONE
                            getDetailItem().title = it.title
                            getDetailItem().subtitle = it.date
                            getDetailItem().amountText = it.amount
                            // The receipt count is shown as text, e.g. 3 becomes "3".
                            getDetailItem().statusText = it.receipt_count.toString()
                        }
                    }
                    mReimburseList.subItems.addAll(reimburseItems)

                    // The action buttons are rebuilt from the trip's actions: 17 and 6 wait for
                    // the users picked, 1, 10 and 11 submit the reimbursement, the rest are sent.
                    actions.get()!!.clear()
                    tripDetail?.actions?.forEach { tripAction ->
                        actions.get()!!.add(ActionItem(tripAction.name, action = {
                            when (tripAction.id) {
                                17, 6 -> {
                                    pendingAction = tripAction.id
                                    // The picked users come back through userSelected, which
                                    // performs pendingAction with their ids.
                                    startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 9, "INTENT_MULTI_SELECT" to true, "INTENT_SORTED" to true)
                                }
                                1, 10, 11 -> submitApproval(tripAction.id)
                                else -> requestApproval(tripAction.id, pendingItem?.summary)
                            }
                        }))
                    }
                    // The list was changed in place, so the observers are notified explicitly.
                    actions.notifyChange()

                    mJourneyDetailList.subItems.clear()
                    tripDetail?.details?.forEach { mJourneyDetailList.addSubItem(createJourneyItem(it)) }
                    // The journey group's header is hidden when the trip has no journey details.
                    if (mJourneyDetailList.subItems.isEmpty()) mJourneyDetailList.firstVisibility = View.GONE
                    else mJourneyDetailList.firstVisibility = View.VISIBLE

                    // The contains check keeps a single copy of the add/total row across repeated
                    // loads.
                    if (intentState != -1 && editable.get() == true && !itemList.contains(totalAmountItem)) itemList.add(2, totalAmountItem)

                    adapter.notifyDataSetChanged()
                }
    }

    private fun submitApproval(actionId: Int) {
        mJourneyDetailList.subItems?.forEach {
            // The return leaves submitApproval entirely, so one unsaved journey blocks the whole
            // submission after a single toast.
            if (!(it as JourneyDetailItemVM).viewStatus) {
                val message = stringRes(R.string.you_have_unsaved_journey)
                toast(message)
                return
            }
        }
        // Plans are taken from itemList, not from mJourneyDetailList.subItems, so only type-28
        // rows present in itemList are sent.
        val plans = itemList.filter { it.itemType == 28 }.filterIsInstance<JourneyDetailItemVM>()
        val subsidyAmount: String? = subsidyItem.subsidy.get()
        // Non-numeric day text gives null, e.g. "2.5" becomes 2.5 and "" becomes null.
        val duration: Double? = subsidyItem.dayCount.get()?.toDoubleOrNull()
        val randEReimburses = extraImageVM?.images
        LightningApi.createTrip(subsidyAmount,
                duration, actionId, travelId, tripDetail?.reason, tripDetail?.destination, tripDetail?.budget_amount, tripDetail?.start_time,
                tripDetail?.finish_time, tripDetail?.memo, randEReimburses, extraImageVM?.attachments, null, plans
        ).bindTo(this).subscribe {
            // After success the previous screen is told to refresh before this one closes.
            showSuccess {
                notifyRefresh()
                finish()
            }
        }
    }

    fun requestApproval(actionId: Int, memo: String? = null) {
        // Used for actions that need no user selection; the screen closes once the server accepts
        // the action.
        disposables().add(LightningApi.performTripAction(viewType, travelId, actionId, comment = memo).bindTo(this).subscribe {
            showSuccess { finish() }
        })
    }

    private fun createJourneyItem(detail: TripDetailDetail? = null): JourneyDetailItemVM {
        // A row built from a server detail starts initialised from it; a new row (detail null)
        // initialises itself through shouldInit.
        val vm = object : JourneyDetailItemVM(mContext, detail != null, editable.get()!!,
                selectCity = {
                    sendEvent(Message(-101, CallbackRequest(it)))
                },
                selectDate = { default, onSelected ->
                    sendEvent(Message(-124, InputDialogArgs(default, onSelected)))
                },
                selectList = { list, onSelected ->
                    val items = list.map {
                        // Each list entry is a pair: the item keeps the whole pair as data, with
                        // its second and first parts as the other two arguments, and selection
                        // hands the pair back.
                        val item = SelectableItem(it, it.second, it.first)
                        item.setOnSelected { onSelected(item.data) }
                        item
                    }
                    sendEvent(Message(-100, DialogListEvent(items)))
                },
                showErr = {
                    toast(it)
                }, shouldInit = detail == null) {
            override fun onCancel() {
                super.onCancel()
                // A cancelled row is dropped from its group and from itemList; the adapter is
                // refreshed only when itemList actually held it.
                mJourneyDetailList.removeSubItem(this)
                if (itemList.remove(this)) adapter.notifyDataSetChanged()
            }
        }
        // Binding happens after construction, so the overridden callbacks are already in place.
        if (detail != null) vm.bindDetail(detail, true)
        return vm
    }

    @EventMethod(action = -5)
    fun userSelected(userSelected: SelectedUsersEvent) {
        // Nothing is sent when no users were picked or no picker action is pending.
        if (userSelected.users.isNotEmpty() && pendingAction != null) {
            LightningApi.performTripAction(viewType, travelId, pendingAction!!, userSelected.users.map { it.id }, comment = pendingItem?.summary)
                    .bindTo(this).subscribe {
                        showSuccess { finish() }
                    }
        }
    }

    /** Header showing the summary of the loaded trip. */
    inner class HeaderItemVM(context: Context) : ViewModelHost(context) {
        /**
         * Set on every successful load; the header layout reads the trip summary from it.
         */
        val detail = ObservableField<TripDetail>()
    }

    companion object
}
