/*
 * Backs a travel application screen that either starts a new application or loads an existing one,
 * and sends it through LightningApi. A header form holds the main fields, and a flat items list
 * holds the journey group, the attachment block and the approval group. A CommonMultiItemAdapter
 * renders both, and every insert or remove in items is paired with a notify call shifted by the
 * header count. Dialogs are requested by posting Message objects with negative codes and callbacks
 * that write the chosen value back. setExtraImage must be called before setupViews, because
 * initData places the image block only if it is already set.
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

import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.viewmodel.ExpandItemBaseViewModel
import cn.weldato.lightning.R
import cn.weldato.lightning.activity_bridge.JavaUtils
import cn.weldato.lightning.adapter.common.CommonMultiItemAdapter
import cn.weldato.lightning.component.dialogs.SelectableItem
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.event.CallbackRequest
import cn.weldato.lightning.event.DialogListEvent
import cn.weldato.lightning.event.InputDialogArgs
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.item2.ActionListViewModel
import cn.weldato.lightning.viewmodel.item.FormItemViewModel
import cn.weldato.lightning.viewmodel.item.TripEditViewModel as JourneyDetailItemVM
import cn.weldato.lightning.viewmodel.item.SettingItemViewModel
import cn.weldato.lightning.viewmodel.others.ExtraImageVM

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import java.io.Serializable

/**
 * travelId of -1 marks a new application: init then adds the two local submit buttons, and
 * initData builds an empty list instead of fetching the trip.
 */
class TravelApplyViewModel(context: Context, intent: Intent) :
        BaseViewModel(context, intent) {

    companion object

    /**
     * Flat backing list shared with the adapter, which is built on this same list. An index here
     * plus adapter.headerLayoutCount gives the adapter position, so every change here needs a
     * notify call with that offset.
     */
    private val items = ArrayList<MultiItemEntity>()
    /**
     * Header form whose observable fields (reason, destination, budget, times, memo) are filled
     * from the server and read back by submit.
     */
    private val form: ActionListViewModel
    private val adapter: CommonMultiItemAdapter
    /**
     * Group row whose sub-items are the journey entries; submit and the divider both treat those
     * sub-items as JourneyDetailItemVM instances.
     */
    private var journeyDetail: SettingItemViewModel
    /**
     * Group row for approval logs; it joins the list only for a loaded trip that has at least one
     * log.
     */
    private var approveOpinion: SettingItemViewModel

    // Reads the "intent_view" extra as an Int by trying each Intent getter in turn, falling back to 2
    @Suppress("CAST_NEVER_SUCCEEDS")
    private val apply_id: Int = run {
        // Branches are tried top to bottom, and the first whose isAssignable test holds picks the
        // getter. The trailing !! throws if that branch yields null, as the branches without an
        // elvis fallback do when intent is null.
        val dataSender = sender
        when {
            JavaUtils.isAssignable(Int::class.javaObjectType, BooleanArray::class.java) ->
                dataSender.intent?.getBooleanArrayExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, Boolean::class.java) ->
                dataSender.intent?.getBooleanExtra("intent_view", 2 as Boolean) as Int
            JavaUtils.isAssignable(Int::class.javaObjectType, Serializable::class.java) ->
                dataSender.intent?.getSerializableExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, Parcelable::class.java) ->
                dataSender.intent?.getParcelableExtra<Parcelable>("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, Array<Parcelable>::class.java) ->
                dataSender.intent?.getParcelableArrayExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, Bundle::class.java) ->
                dataSender.intent?.getBundleExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, Byte::class.java) ->
                dataSender.intent?.getByteExtra("intent_view", 2 as Byte) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, ByteArray::class.java) ->
                dataSender.intent?.getByteArrayExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, Char::class.java) ->
                dataSender.intent?.getCharExtra("intent_view", 2 as Char) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, CharArray::class.java) ->
                dataSender.intent?.getCharArrayExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, Double::class.java) ->
                dataSender.intent?.getDoubleExtra("intent_view", 2 as Double) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, DoubleArray::class.java) ->
                dataSender.intent?.getDoubleArrayExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, Float::class.java) ->
                dataSender.intent?.getFloatExtra("intent_view", 2 as Float) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, FloatArray::class.java) ->
                dataSender.intent?.getFloatArrayExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, Int::class.java) ->
                dataSender.intent?.getIntExtra("intent_view", 2) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, IntArray::class.java) ->
                dataSender.intent?.getIntArrayExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, Long::class.java) ->
                dataSender.intent?.getLongExtra("intent_view", 2 as Long) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, LongArray::class.java) ->
                dataSender.intent?.getLongArrayExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, Short::class.java) ->
                dataSender.intent?.getShortExtra("intent_view", 2 as Short) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, ShortArray::class.java) ->
                dataSender.intent?.getShortArrayExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, String::class.java) ->
                dataSender.intent?.getStringExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, Array<String>::class.java) ->
                dataSender.intent?.getStringArrayExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, CharSequence::class.java) ->
                dataSender.intent?.getCharSequenceExtra("intent_view") as? Int ?: 2
            JavaUtils.isAssignable(Int::class.javaObjectType, Array<CharSequence>::class.java) ->
                dataSender.intent?.getCharSequenceArrayExtra("intent_view") as? Int ?: 2
            else -> dataSender.intent?.getSerializableExtra("intent_view") as? Int
                    ?: dataSender.intent?.getParcelableArrayExtra("intent_view") as? Int
                    ?: 2
        }!!
    }

    // Reads the "INTENT_TRAVEL_ID" extra the same way, falling back to -1
    @Suppress("CAST_NEVER_SUCCEEDS")
    private val travelId: Int = run {
        // Same pattern as apply_id; -1 is the value the rest of the class tests to tell a new
        // application from an existing one.
        val dataSender = sender
        when {
            JavaUtils.isAssignable(Int::class.javaObjectType, BooleanArray::class.java) ->
                dataSender.intent?.getBooleanArrayExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, Boolean::class.java) ->
                dataSender.intent?.getBooleanExtra("INTENT_TRAVEL_ID", -1 as Boolean) as Int
            JavaUtils.isAssignable(Int::class.javaObjectType, Serializable::class.java) ->
                dataSender.intent?.getSerializableExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, Parcelable::class.java) ->
                dataSender.intent?.getParcelableExtra<Parcelable>("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, Array<Parcelable>::class.java) ->
                dataSender.intent?.getParcelableArrayExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, Bundle::class.java) ->
                dataSender.intent?.getBundleExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, Byte::class.java) ->
                dataSender.intent?.getByteExtra("INTENT_TRAVEL_ID", -1 as Byte) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, ByteArray::class.java) ->
                dataSender.intent?.getByteArrayExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, Char::class.java) ->
                dataSender.intent?.getCharExtra("INTENT_TRAVEL_ID", -1 as Char) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, CharArray::class.java) ->
                dataSender.intent?.getCharArrayExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, Double::class.java) ->
                dataSender.intent?.getDoubleExtra("INTENT_TRAVEL_ID", -1 as Double) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, DoubleArray::class.java) ->
                dataSender.intent?.getDoubleArrayExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, Float::class.java) ->
                dataSender.intent?.getFloatExtra("INTENT_TRAVEL_ID", -1 as Float) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, FloatArray::class.java) ->
                dataSender.intent?.getFloatArrayExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, Int::class.java) ->
                dataSender.intent?.getIntExtra("INTENT_TRAVEL_ID", -1) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, IntArray::class.java) ->
                dataSender.intent?.getIntArrayExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, Long::class.java) ->
                dataSender.intent?.getLongExtra("INTENT_TRAVEL_ID", -1 as Long) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, LongArray::class.java) ->
                dataSender.intent?.getLongArrayExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, Short::class.java) ->
                dataSender.intent?.getShortExtra("INTENT_TRAVEL_ID", -1 as Short) as? Int
            JavaUtils.isAssignable(Int::class.javaObjectType, ShortArray::class.java) ->
                dataSender.intent?.getShortArrayExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, String::class.java) ->
                dataSender.intent?.getStringExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, Array<String>::class.java) ->
                dataSender.intent?.getStringArrayExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, CharSequence::class.java) ->
                dataSender.intent?.getCharSequenceExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            JavaUtils.isAssignable(Int::class.javaObjectType, Array<CharSequence>::class.java) ->
                dataSender.intent?.getCharSequenceArrayExtra("INTENT_TRAVEL_ID") as? Int ?: -1
            else -> dataSender.intent?.getSerializableExtra("INTENT_TRAVEL_ID") as? Int
                    ?: dataSender.intent?.getParcelableArrayExtra("INTENT_TRAVEL_ID") as? Int
                    ?: -1
        }!!
    }
    /**
     * Attachment block supplied from outside through setExtraImage; while it is null no
     * attachments are shown or sent.
     */
    private var extraImage: ExtraImageVM? = null
    /**
     * Recycler page that receives the adapter, layout manager and divider in setupViews;
     * pull-to-refresh is turned off here.
     */
    private val page: RecyclerViewModel


    init {
        page = RecyclerViewModel(this.context).apply {
            setRefreshEnabled(false)
        }
        val titleBar = titleBarVM()
        // The back arrow posts the same Message(-8) as onBack, so both exits take one path.
        titleBar.leftVM.get()?.setOnClick {
            postMessage(Message(-8))
        }
        titleBar.setTitle(R.string.title_travel_apply)
        // Only a new application gets local submit buttons; for a loaded trip the buttons come
        // from the server actions in initData. The reimburse button sends 10 and the apply button
        // sends 1.
        if (travelId == -1) {
            actions.get()!!.add(ActionItem(stringRes(R.string.submit_reimburse), onClick = {
                submit(10)
            }))
            actions.get()!!.add(ActionItem(stringRes(R.string.submit_apply), onClick = {
                submit(1)
            }))
        }
        // The journey group shows an add prompt as its second text, and its action adds an
        // editable entry.
        journeyDetail = SettingItemViewModel(this.context).apply {
            titleRes = R.string.prompt_journey_detail
            firstVisibility = View.GONE
            secondVisibility = View.VISIBLE
            subtitleRes = R.string.prompt_add
            // Each added journey goes first among the sub-items and directly after the group row
            // in the flat list. That keeps the sub-item order and the adapter order in step. The
            // insert position is read from items and shifted by the adapter's header rows.
            onAction = {
                val item = createJourneyItem()
                subItems.add(0, item)
                items.add(items.indexOf(this) + 1, item)
                adapter.notifyItemInserted(items.indexOf(this) + 1 + adapter.headerLayoutCount)
            }
        }
        approveOpinion = SettingItemViewModel(this.context).apply {
            titleRes = R.string.prompt_approve_opinion
            firstVisibility = View.GONE
        }
        // Header field taps only post dialog requests; each dialog's callback writes the chosen
        // value into the matching form field.
        form = ActionListViewModel(this.context).apply {
            setOnDestinationClick { editDestination() }
            setOnStartTimeClick {
                editStartTime()
            }
            setOnEndTimeClick {
                editEndTime()
            }
        }
        // Item types here must match what the items report: 28 is the journey entry type that
        // submit filters on and the divider sizes, and rows of type 7 get a one-line divider.
        adapter = CommonMultiItemAdapter(items).apply {
            addHeaderViewModel(this@TravelApplyViewModel.context, R.layout.head_travel_apply, form)
            registerItemType(4, R.layout.item_reimburse_detail_history)
            registerItemType(6, R.layout.item_reimburse_detail_title)
            registerItemType(7, R.layout.item_reimburse_detail_attr)
            registerItemType(27, R.layout.item_calculate)
            registerItemType(28, R.layout.item_journey_detail)
            registerItemType(4, R.layout.item_reimburse_detail_history)
            registerItemType(ExtraImageVM.ITEM, ExtraImageVM.ITEM_RESULT)
        }
    }
    fun getApplyId() = apply_id

    fun getExtraImage() = extraImage
    fun getPage() = page

    /**
     * Editing is switched on for every image block set here, for new and loaded trips alike.
     */
    fun setExtraImage(viewModel: ExtraImageVM) {
        extraImage = viewModel
        extraImage?.setEditable(true)
    }

    /**
     * Checks run in a fixed order and stop at the first problem: an unsaved journey entry, then an
     * empty reason, then an empty destination. The trip is sent only when all pass.
     */
    private fun submit(actionId: Int) {
        journeyDetail.subItems?.forEach {
            // viewStatus false means the entry is still open for editing; the cast holds because
            // only createJourneyItem results are added as sub-items.
            if (!(it as JourneyDetailItemVM).viewStatus) {
                showMessage(stringRes(R.string.you_have_unsaved_journey))
                return
            }
        }
        if (form.reason.get().isNullOrEmpty()) {
            showMessage(String.format(stringRes(R.string.please_enter_format),
                    stringRes(R.string.prompt_travel_cause)))
        } else if (form.destination.get().isNullOrEmpty()) {
            showMessage(String.format(stringRes(R.string.please_select_format),
                    stringRes(R.string.destination)))
        } else {
            // Journey entries are collected from the flat list by type 28, so only entries
            // currently placed in items are sent, in list order. A travelId of -1 is passed on
            // unchanged for a new application.
            items.filter { it.itemType == 28 }.filterIsInstance<JourneyDetailItemVM>().let { details ->
                LightningApi.createTrip(null, null,
                        actionId,
                        travelId,
                        form.reason.get(),
                        form.destination.get(),
                        form.budgetAmount.get(),
                        form.startTime.get(),
                        form.finishTime.get(),
                        form.memo.get(),
                        extraImage?.getImages(),
                        extraImage?.getFiles(),
                        null,
                        details).bindLifecycle(this).subscribe {
                    // handleResult runs the block to close the screen once the request has succeeded.
                    // A failure is reported by the request itself.
                    handleResult {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Builds one journey entry whose dialog needs go out as posted messages: text input as
     * Message(-101), date input as Message(-124) seeded with a begin date, and a list choice as
     * Message(-100). Entries from the add action use the defaults (editable, no history); loaded
     * ones pass false and true.
     */
    private fun createJourneyItem(
            canEdit: Boolean = true,
            showHistory: Boolean = false
    ): JourneyDetailItemVM {
        return object : JourneyDetailItemVM(context, showHistory, true,
                { callback ->
                    postMessage(Message(-101,
                            CallbackRequest(callback)))
                },
                { beginDate, callback ->
                    postMessage(Message(-124, InputDialogArgs(beginDate, callback)))
                },
                { list, callback ->
                    val selectableItems = list.map {
                        SelectableItem<Pair<Int, String>>(it, it.second, it.first)
                                .apply {
                                    // Selecting a choice hands its value straight to the entry's
                                    // callback; nothing is stored here.
                                    setOnSelected {
                                        callback(value())
                                    }
                                }
                    }
                    postMessage(Message(-100,
                            DialogListEvent(selectableItems)))
                },
                { message ->
                    showMessage(message)
                }, canEdit) {
            // Cancelling drops the entry from the group's sub-items and from the flat items list.
            override fun onCancel() {
                // The entry's own cancel handling runs before it is detached from the group and
                // the list.
                super.onCancel()
                journeyDetail.removeSubItem(this)
                val position = this@TravelApplyViewModel.items.indexOf(this)
                // indexOf gives -1 when the entry is no longer in items; then only the sub-item
                // list changes and no notify is sent.
                if (position >= 0) {
                    this@TravelApplyViewModel.items.removeAt(position)
                    this@TravelApplyViewModel.adapter.notifyItemRemoved(position + this@TravelApplyViewModel.adapter.headerLayoutCount)
                }
            }

        }
    }

    /**
     * The adapter is attached and configured first; initData then fills items and notifies it.
     */
    override fun setupViews() {
        super.setupViews()
        page.recyclerAdapter.set(adapter)
        page.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        page.setItemDecoration(createDivider())
        adapter.expandAll()
        initData()
    }

    /**
     * For an existing trip the list is rebuilt from the server reply; for a new one it is built
     * only if an image block is set.
     */
    override fun initData() {
        super.initData()
        if (travelId != -1) {
            LightningApi.getTripDetail(apply_id, travelId).bindLifecycle(this).subscribe {
                // A reply without data leaves the screen as it was.
                val data = it.response.data ?: return@subscribe
                // The list is rebuilt as journey group, image block, approval group, so journey
                // entries inserted later land right after their group.
                adapter.clearData()
                items.add(journeyDetail)
                if(extraImage != null) items.add(extraImage!!)
                if (data.apply_logs.isNotEmpty())
                    adapter.addData(approveOpinion)
                // Form fields are overwritten with the server values, replacing anything typed
                // before the reply arrived.
                form.startTime
                        .set(data.start_time)
                form.finishTime
                        .set(data.finish_time)
                form.budgetAmount
                        .set(data.budget_amount)
                form.destination
                        .set(data.destination)
                form.memo
                        .set(data.memo)
                form.reason
                        .set(data.reason)
                // Server actions are added on top of any already present. Ids 10 and 1 resubmit
                // the form with that id, and 5 only posts Message(1). Any other id goes straight
                // to performTripAction.
                data.actions.run {
                    forEach { action ->
                        actions.get()!!.add(
                                ActionItem(action.name, onClick = {
                                    when (action.id) {
                                        // Ids 10 and 1 go through submit, so they face the same
                                        // checks as the local buttons.
                                        10,1 -> {
                                            submit(action.id)
                                        }
                                        5 -> {
                                            postMessage(Message(1))
                                        }
                                        else -> LightningApi.performTripAction(apply_id,
                                                travelId,
                                                action.id).bindLifecycle(this@TravelApplyViewModel).subscribe {
                                            handleResult {
                                                finish()
                                            }
                                        }
                                    }
                                }))
                    }
                }
                // The actions list is changed in place, so notifyChange is needed for observers to
                // see the new buttons.
                actions.notifyChange()
                data.details.forEach { detail ->
                    journeyDetail.run {
                        // Entries go after those already added, which keeps server order: with the
                        // group at index 0 and two entries in place, the next lands at 3. The
                        // position is taken before addSubItem, so the size does not yet count the
                        // new entry.
                        val position = items.indexOf(journeyDetail) + (subItems?.size
                                ?: 0) + 1

                        // Server entries are read-only and show their history.
                        val item = createJourneyItem(false, true).apply {
                            bindDetail(detail, true)
                        }
                        addSubItem(item)
                        items.add(position, item)
                        adapter.notifyItemInserted(position + adapter.headerLayoutCount)
                    }
                }
                // Old logs are dropped first so a repeated load does not list them twice.
                if (approveOpinion.subItems != null && approveOpinion.subItems.isNotEmpty())
                    approveOpinion.subItems.clear()
                for (log in data.apply_logs) {
                    approveOpinion.addSubItem(FormItemViewModel(context).apply {
                        // Every log row gets the same index, the apply_id value.
                        index = apply_id
                        hint = log.getAction()
                        subtitle = log.getRealname()
                        //region 只有在预审批阶段的时候，审批⽇期才显示成等待状态
                        if (TextUtils.isEmpty(log.getFinish()) && !TextUtils.isEmpty(log.getStart()) && it.response.data?.actions != null && it.response.data!!.actions.isNotEmpty()) {
                            // Example: a log with a start time, no finish time, and a reply that
                            // has actions shows its start time and is editable; a log with a
                            // finish time shows that instead.
                            title = log.getStart()
                            editable = true
                        } else {
                            title = log.getFinish()
                        }
                        //endregion
                        summary = log.getComment()
                    })
                }
                // Attachments go only into an existing image block; without one they are ignored.
                data.attachments.forEach { attachment ->
                    extraImage?.addAttachment(attachment.id, attachment.attachment_path, attachment.thumb_uri, attachment.fileType)
                }
                // A full refresh covers the approval rows and attachments changed above, which got
                // no notify of their own.
                adapter.notifyDataSetChanged()
            }
        } else {
            // Without an image block nothing is added, not even the journey group, so the list
            // stays empty and no journey can be added.
            extraImage?.let { image ->
                adapter.clearData()
                items.add(journeyDetail)
                items.add(image)
                // Expanded so the journey group shows its sub-items.
                adapter.expandAll()
                adapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * Divider height depends on the row type; the divider color is the background color, so
     * dividers read as gaps.
     */
    private fun createDivider(): HorizontalDividerItemDecoration {
        return HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider(object : FlexibleDividerDecoration.SizeProvider {
                    override fun dividerSize(position: Int, parent: RecyclerView?): Int {
                        // no divider below the header rows
                        if (position <= adapter.headerLayoutCount - 1) return 0
                        // Subtracting the header count turns the adapter position into an index
                        // into items: with one header, position 3 is items[2].
                        val item = adapter.getItem(position - adapter.headerLayoutCount)
                        return when (item?.itemType) {
                            28 -> {
                                // gap between journey entries, none after the last one
                                val journeyDetailList = journeyDetail as ExpandItemBaseViewModel
                                // An entry not found among the sub-items gets -1, which matches
                                // lastIndex only when the sub-item list is empty.
                                val index = journeyDetailList.subItems?.indexOf(item) ?: -1
                                if (index != journeyDetailList.subItems.lastIndex)
                                    context.resources.getDimensionPixelSize(R.dimen.margin_12)
                                else 0
                            }
                            7 -> context.resources.getDimensionPixelSize(R.dimen.line_height_1)
                            else -> 0
                        }
                    }
                }
                ).color(ContextCompat.getColor(context, R.color.colorBackground)).build()
    }

    /**
     * The page is torn down after the base class.
     */
    override fun onDestroy() {
        super.onDestroy()
        page.onDestroy()

    }

    /**
     * Reuses the text input request that journey entries send; the result becomes the destination.
     */
    private fun editDestination() = postMessage(Message(-101,
            CallbackRequest<String>({ form.destination.set(it) })))

    /**
     * Opens the date input seeded with the current finish time and writes the chosen date back
     * into it.
     */
    private fun editEndTime() = postMessage(Message(-124, InputDialogArgs(form.finishTime.get(), { form.finishTime.set(it) })))

    /**
     * Same as editEndTime, for the start time.
     */
    private fun editStartTime() = postMessage(Message(-124, InputDialogArgs(form.startTime.get(), { form.startTime.set(it) })))

    /**
     * Runs a server action on this trip with an optional comment and closes the screen on success.
     * Unlike the action buttons in initData, it also keeps the subscription in disposables().
     */
    fun submitAction(actionId: Int, pass: String? = null) {
        disposables().add(LightningApi.performTripAction(apply_id,
                travelId,
                actionId,
                comment = pass).bindLifecycle(this).subscribe {
            handleResult {
                finish()
            }
        })
    }

    override fun onBack() = postMessage(Message(-8))

}
