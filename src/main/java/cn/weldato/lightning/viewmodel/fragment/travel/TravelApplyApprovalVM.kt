/*
 * Shows one travel application for approval: a header filled with trip fields, a collapsible group
 * of journey details, an attachment block and a collapsible approval history, with a bottom bar
 * for the predicted amount and server-supplied action buttons. The constructor reads the view and
 * travel ids and wires the adapter, and attachExtraImage must supply the image model before
 * onCreate builds the list and starts the first refresh. Each refresh runs initData, which fetches
 * the trip detail and rebuilds the header, attachments, sub-items and actions before expanding
 * every group. An action either posts at once, using the editable history row's comment, or first
 * opens a user picker whose result comes back through userSelected.
 */
package cn.weldato.lightning.viewmodel.fragment.travel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import cn.weldato.lightning.R
import cn.weldato.lightning.activity_bridge.JavaUtils
import cn.weldato.lightning.adapter.common.CommonMultiItemAdapter
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.event.SelectedUsersEvent as UserSelectedEvent
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.item2.TabViewModel
import cn.weldato.lightning.viewmodel.item.SettingItemViewModel
import cn.weldato.lightning.viewmodel.item.FormItemViewModel
import cn.weldato.lightning.viewmodel.item.TripEditViewModel
import cn.weldato.lightning.viewmodel.others.ExtraImageVM
import cn.weldato.lightning.viewmodel.others.AmountViewModel as LayoutTotalAmount

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import java.io.Serializable

@UseBridge
class TravelApplyApprovalVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    /**
     * The non-null assertion makes construction throw if the extra cannot be read. viewId is later
     * passed to both API calls, to TripEditViewModel.matches and to each history row's index.
     */
    private val viewId: Int = readIntExtra("intent_view")!!
    private val travelId: Int = readIntExtra("intent_travel_id")!!

    /**
     * Holds the one history row made editable in initData, and its summary becomes the comment
     * sent with any action; it stays null when no pending row is found.
     */
    private var form: FormItemViewModel? = null
    var extraImage: ExtraImageVM? = null
        private set

    val recyclerViewModel: RecyclerViewModel
    private val tabViewModel: TabViewModel
    private val mJourneyDetailList: SettingItemViewModel
    private val mHistoryList: SettingItemViewModel
    /**
     * The flat list the adapter renders. Group rows are added in onCreate, and their sub-items are
     * removed from it by hand on each refresh.
     */
    private val items: MutableList<MultiItemEntity> = ArrayList()
    private val adapter: CommonMultiItemAdapter

    init {
        titleBar.setTitle(R.string.title_travel_apply_approval)

        // The bottom bar uses the total-amount layout: primary gets a fixed label here, and
        // secondary gets budget_amount after each fetch.
        bottomLayout.set(R.layout.layout_total_amount)
        bottomViewModel.set(LayoutTotalAmount(this.context).apply {
            primary.set(getContext().getString(R.string.prompt_predict_amount_colon))
        })

        recyclerViewModel = RecyclerViewModel(this.context)

        tabViewModel = TabViewModel(this.context).apply {
            index = 8
        }
        mJourneyDetailList = SettingItemViewModel(this.context).apply {
            titleRes = R.string.prompt_journey_detail
            firstVisibility = View.GONE
        }

        mHistoryList = SettingItemViewModel(this.context).apply {
            titleRes = R.string.prompt_approve_history
            firstVisibility = View.GONE
        }

        // Each bindData pairs an item type with its layout. Types 28 and 7 also drive the divider
        // sizes set in onCreate.
        adapter = CommonMultiItemAdapter(items).apply {
            // The header is bound to tabViewModel, so the trip fields that initData sets on it
            // appear above the list.
            addHeaderView(this@TravelApplyApprovalVM.context, R.layout.head_travel_reimburse_approval, tabViewModel)
            bindData(4, R.layout.item_reimburse_detail_history)
            bindData(6, R.layout.item_reimburse_detail_title)
            bindData(7, R.layout.item_reimburse_detail_attr)
            bindData(28, R.layout.item_journey_detail)
            bindData(29, R.layout.layout_recycle)
            bindData(ExtraImageVM.itemType(), ExtraImageVM.layoutRes())
        }
    }

    // Reads an Int extra passed through the bridge, trying each extra type the bridge supports in turn
    private fun readIntExtra(key: String): Int? {
        // Each branch checks the boxed Int type against one extra type with
        // JavaUtils.isAssignable, and the first match decides which getter reads the key. The
        // value is then cast with as?, giving null when the stored extra is not an Int.
        val sender = sender()
        val type = Int::class.javaObjectType
        return when {
            JavaUtils.isAssignable(type, BooleanArray::class.java) ->
                sender.intent?.getBooleanArrayExtra(key) as? Int
            JavaUtils.isAssignable(type, Boolean::class.java) -> {
                if (sender.intent != null)
                    throw TypeCastException("null cannot be cast to non-null type kotlin.Boolean")
                throw TypeCastException("null cannot be cast to non-null type kotlin.Int")
            }
            JavaUtils.isAssignable(type, Serializable::class.java) ->
                sender.intent?.getSerializableExtra(key) as? Int
            JavaUtils.isAssignable(type, Parcelable::class.java) ->
                sender.intent?.getParcelableExtra<Parcelable>(key) as? Int
            JavaUtils.isAssignable(type, Array<Parcelable>::class.java) ->
                sender.intent?.getParcelableArrayExtra(key) as? Int
            JavaUtils.isAssignable(type, Bundle::class.java) ->
                sender.intent?.getBundleExtra(key) as? Int
            JavaUtils.isAssignable(type, Byte::class.java) -> {
                if (sender.intent != null)
                    throw TypeCastException("null cannot be cast to non-null type kotlin.Byte")
                null
            }
            JavaUtils.isAssignable(type, ByteArray::class.java) ->
                sender.intent?.getByteArrayExtra(key) as? Int
            JavaUtils.isAssignable(type, Char::class.java) -> {
                if (sender.intent != null)
                    throw TypeCastException("null cannot be cast to non-null type kotlin.Char")
                null
            }
            JavaUtils.isAssignable(type, CharArray::class.java) ->
                sender.intent?.getCharArrayExtra(key) as? Int
            JavaUtils.isAssignable(type, Double::class.java) -> {
                if (sender.intent != null)
                    throw TypeCastException("null cannot be cast to non-null type kotlin.Double")
                null
            }
            JavaUtils.isAssignable(type, DoubleArray::class.java) ->
                sender.intent?.getDoubleArrayExtra(key) as? Int
            JavaUtils.isAssignable(type, Float::class.java) -> {
                if (sender.intent != null)
                    throw TypeCastException("null cannot be cast to non-null type kotlin.Float")
                null
            }
            JavaUtils.isAssignable(type, FloatArray::class.java) ->
                sender.intent?.getFloatArrayExtra(key) as? Int
            JavaUtils.isAssignable(type, Int::class.java) -> {
                if (sender.intent != null)
                    throw TypeCastException("null cannot be cast to non-null type kotlin.Int")
                null
            }
            JavaUtils.isAssignable(type, IntArray::class.java) ->
                sender.intent?.getIntArrayExtra(key) as? Int
            JavaUtils.isAssignable(type, Long::class.java) -> {
                if (sender.intent != null)
                    throw TypeCastException("null cannot be cast to non-null type kotlin.Long")
                null
            }
            JavaUtils.isAssignable(type, LongArray::class.java) ->
                sender.intent?.getLongArrayExtra(key) as? Int
            JavaUtils.isAssignable(type, Short::class.java) -> {
                if (sender.intent != null)
                    throw TypeCastException("null cannot be cast to non-null type kotlin.Short")
                null
            }
            JavaUtils.isAssignable(type, ShortArray::class.java) ->
                sender.intent?.getShortArrayExtra(key) as? Int
            JavaUtils.isAssignable(type, String::class.java) ->
                sender.intent?.getStringExtra(key) as? Int
            JavaUtils.isAssignable(type, Array<String>::class.java) ->
                sender.intent?.getStringArrayExtra(key) as? Int
            JavaUtils.isAssignable(type, CharSequence::class.java) ->
                sender.intent?.getCharSequenceExtra(key) as? Int
            JavaUtils.isAssignable(type, Array<CharSequence>::class.java) ->
                sender.intent?.getCharSequenceArrayExtra(key) as? Int
            else ->
                sender.intent?.getSerializableExtra(key) as? Int
                        ?: sender.intent?.getParcelableArrayExtra(key) as? Int
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Row order is journey group, attachments, history group. extraImage!! throws unless
        // attachExtraImage has already been called.
        mJourneyDetailList.also { items.add(it) }
        items.add(extraImage!!)
        items.add(mHistoryList)

        recyclerViewModel.adapter.set(adapter)

        recyclerViewModel.layoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        recyclerViewModel.itemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider(object : FlexibleDividerDecoration.SizeProvider {
                    // No divider above header rows; a gap between journey entries and a thin line under attribute rows
                    override fun dividerSize(position: Int, parent: RecyclerView): Int {
                        // Header rows come before the items in adapter positions. With one header,
                        // position 0 gets no divider and position 1 maps to items index 0.
                        if (position <= adapter.headerLayoutCount - 1)
                            return 0

                        val item = adapter.getItem(position - adapter.headerLayoutCount)
                        val itemType = item?.itemType

                        return when (itemType) {
                            28 -> {
                                // Journey rows get a gap after them except the last. With three
                                // sub-items, indexes 0 and 1 get margin_12 and index 2 gets 0, so
                                // the group ends flush.
                                if (mJourneyDetailList.subItems.indexOf(item) != mJourneyDetailList.subItems.lastIndex)
                                    context.resources.getDimensionPixelSize(R.dimen.margin_12)
                                else
                                    0
                            }

                            7 ->
                                context.resources.getDimensionPixelSize(R.dimen.line_height_1)

                            else ->
                                0
                        }
                    }
                })
                .color(ContextCompat.getColor(context, R.color.colorBackground))
                .build())
        // The refresh callback shows the spinner and reloads. The doFinally in initData turns the
        // spinner off whether the request succeeds or fails.
        recyclerViewModel.iniWithRefresh {
            recyclerViewModel.refreshing.set(true)
            initData()
        }

        // Invokes the refresh at once, so the first load happens in onCreate without a user
        // gesture.
        recyclerViewModel.onRefresh.invoke()
    }

    override fun initData() {
        super.initData()

        LightningApi.getTripDetail(viewId, travelId)
                .showLoading(false)
                .bindToLifecycle(this)
                .doFinally {
                    // Runs on completion and on error, so the refresh indicator never stays on
                    // after a failed fetch.
                    recyclerViewModel.refreshing.set(false)
                }
                .subscribe { t ->
                    tabViewModel.picker.setState(t.response().data?.state)

                    tabViewModel.reason.set(t.response().data?.reason)
                    tabViewModel.destination.set(t.response().data?.destination)
                    // Built as start_time, then the localized "to" string, then finish_time,
                    // joined with no extra spacing.
                    tabViewModel.period.set(t.response().data?.start_time.toString() + context.getString(R.string.prompt_to) + t.response().data?.finish_time)
                    tabViewModel.memo.set(t.response().data?.memo)
                    tabViewModel.realname.set(t.response().data?.realname)
                    tabViewModel.date.set(t.response().data?.date)
                    tabViewModel.number.set(t.response().data?.number)
                    // Clearing first keeps attachments from piling up when the same trip is
                    // refreshed again.
                    extraImage?.clear()
                    t.response().data?.attachments?.forEach {
                        extraImage?.addImage(it.id, it.attachment_path, it.thumb_uri, it.fileType)
                    }

                    // Sub-items from the last fetch may still sit in the flat list after
                    // expansion. They are removed from items and from the group before new ones
                    // are added, so a refresh does not show them twice.
                    if (mJourneyDetailList.subItems != null && mJourneyDetailList.subItems.isNotEmpty()) {
                        items.removeAll(mJourneyDetailList.subItems)
                        mJourneyDetailList.subItems.clear()
                    }
                    // The group is marked collapsed so that expandAll at the end inserts the new
                    // children.
                    mJourneyDetailList.isExpanded = false

                    if (t.response().data?.details != null) {
                        for (detail in t.response().data!!.details) {
                            mJourneyDetailList.addSubItem(TripEditViewModel(context, true,
                                    TripEditViewModel.matches(viewId, t.response().data?.state ?: -1)).apply { bindDetail(detail, true) })
                        }
                    }

                    if (mHistoryList.subItems != null && mHistoryList.subItems.isNotEmpty()) {
                        items.removeAll(mHistoryList.subItems)
                        mHistoryList.subItems.clear()
                    }
                    mHistoryList.isExpanded = false

                    if (t.response().data?.apply_logs != null) {
                        for (log in t.response().data!!.apply_logs) {
                            mHistoryList.addSubItem(FormItemViewModel(context).apply {
                                index = viewId
                                hint = log.getAction()
                                subtitle = log.getRealname()
                                // A log with a start but no finish is the step still pending. It
                                // becomes the editable row only when the trip offers actions, and
                                // if several logs match, the last one wins.
                                if (TextUtils.isEmpty(log.getFinish()) && !TextUtils.isEmpty(log.getStart()) && t.response().data?.actions != null && t.response().data!!.actions.isNotEmpty()) {
                                    form = this
                                    title = log.getStart()
                                    editable = true
                                } else {
                                    title = log.getFinish()
                                }
                                summary = log.getComment()
                            })
                        }
                    }

                    (bottomViewModel.get() as LayoutTotalAmount).secondary.set(t.response().data?.budget_amount)

                    // The action bar is emptied before it is filled, so a refresh replaces buttons
                    // instead of adding to them.
                    if (actions.get()!!.isNotEmpty()) {
                        actions.get()!!.clear()
                    }

                    t.response().data?.actions?.forEach { tripAction ->
                        actions.get()!!.add(ActionItem(tripAction.name, action = {
                            if (tripAction.id == 17 || tripAction.id == 6) {
                                selectedUserId = tripAction.id
                                startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 9, "INTENT_MULTI_SELECT" to true, "INTENT_SORTED" to true)
                            } else {
                                LightningApi.performTripAction(viewId, travelId, tripAction.id, comment = form?.summary)
                                        .bindToLifecycle(this)
                                        .subscribe { showOk { finish() } }
                            }
                        }))
                    }

                    // The actions list is changed in place, so observers are told by hand. The
                    // adapter is refreshed, and then every group is expanded to lay out the
                    // rebuilt sub-items.
                    actions.notifyChange()
                    adapter.notifyDataSetChanged()
                    adapter.expandAll()
                }
    }

    /**
     * Despite its name, this holds the id of the trip action awaiting a user choice, set just
     * before the picker opens.
     */
    private var selectedUserId: Int? = null

    /**
     * Receives the picker's result on the bridge with action -5.
     */
    @EventMethod(action = -5)
    fun userSelected(userSelected: UserSelectedEvent) {
        // An empty selection, or an event that arrives with no action pending, is ignored, so
        // nothing is posted.
        if (userSelected.users().isEmpty() || selectedUserId == null)
            return

        // Sends the stored action with the selected users' ids and the pending row's comment. On
        // success it shows a confirmation and closes the screen.
        LightningApi.performTripAction(viewId, travelId, selectedUserId!!, userSelected.users().map { it.id }, comment = form?.summary)
                .bindToLifecycle(this)
                .subscribe {
                    showOk { finish() }
                }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Lets the recycler model release its own resources after the base teardown.
        recyclerViewModel.onDestroy()
    }

    companion object

    /**
     * Must run before onCreate, which adds this model to the list unconditionally. It is set not
     * editable, so attachments here can only be viewed.
     */
    fun attachExtraImage(viewModel: ExtraImageVM) {
        extraImage = viewModel
        extraImage?.setEditable(false)
    }
}
