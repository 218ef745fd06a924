/*
 * Drives one editable trip row in a list. It holds the form inputs for a hotel, flight, train or
 * car trip, plus the labels, hints, colours and click handlers that a bound layout reads. The
 * category code in categoryField selects a branch in applyCategory, which rewrites every label and
 * handler for that category and, when asked, clears the inputs. Init, the radio listener,
 * bindDetail and a successful validateForm all route through it. Pickers are injected as
 * callbacks, and each picker result writes a field, refreshes the derived text and calls postEvent
 * so the host can rebind.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.widget.RadioGroup
import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.old.TripDetailDetail
import cn.weldato.lightning.util.colorRes
import cn.weldato.lightning.util.stringRes

// Trip categories: 10 hotel, 20-23 flight, 30-33 train, 40 car
open class TripEditViewModel(
    context: Context,
    viewStatus: Boolean,
    editStatus: Boolean,
    private val selectCity: (((String) -> Unit) -> Unit)? = null,
    private val selectDate: ((String, (String) -> Unit) -> Unit)? = null,
    private val selectList: ((List<Pair<Int, String>>, (Pair<Int, String>) -> Unit) -> Unit)? = null,
    private val showErr: ((String) -> Unit)? = null,
    private val shouldInit: Boolean = true
) : ItemModel(context) {
    
    /**
     * True while the row shows its read-only summary. onReady switches it off for editable rows,
     * and a successful validateForm switches it back on.
     */
    var viewStatus = viewStatus
        private set
    /**
     * Fixed at construction. onReady only leaves view mode when this is true.
     */
    private var editStatus = editStatus
    /**
     * Current category code, starting at 20. applyCategory changes it, and so does a seat or train
     * type pick, which stores a sub-code such as 22 without re-running applyCategory.
     */
    var categoryField = ObservableField<Int>(20)
        private set
    /**
     * Built with this row's context. Its delete and save items are added in init.
     */
    val actionSheet = ActionSheet(mContext)
    /**
     * Header text: the city alone for hotels, otherwise "start—finish". The radio listener clears
     * it before switching category.
     */
    var summary = ""

    var icon: Drawable? = null
        private set
    var typeLabel = ""
    var startDateLabel = ""
        private set
    var startTimeValue = ""
    var detailLabel = ""
        private set
    var numberValue = ""
    var memoLabel = ""
        private set
    var memoValue = ""
        private set
    /**
     * True for flight and train, false for hotel and car.
     */
    var withSeat = false
        private set
    /**
     * For hotels these three inputs hold the city, the check-in date and the end date. For the
     * other categories they hold departure, destination and start date.
     */
    var startPlace = ""
    var finishPlace = ""
    var startTime = ""

    /**
     * Label of the chosen seat class or train type. An empty value means none was chosen, which
     * validateForm rejects for flights and trains.
     */
    var selectedTypeLabel = ""
    /**
     * Stays 0 for hotels. The other categories resolve these colours from resources.
     */
    var backgroundColor = 0
    var accentColor = 0
    /**
     * applyCategory rebuilds these handlers on each call so they capture the current category's
     * behaviour. They are null until the first call.
     */
    var onStartPlaceClick: (() -> Unit)? = null
        private set
    var onEndPlaceClick: (() -> Unit)? = null
        private set
    var onStartDateClick: (() -> Unit)? = null
        private set
    var onTypeClick: (() -> Unit)? = null
        private set

    var departureHint = ""
        private set
    var destinationHint = ""
        private set
    var startDateHint = ""
        private set
    var typeHint = ""
        private set

    var departureLabel = ""
        private set
    var destinationLabel = ""
        private set
    var startDateTitle = ""
        private set
    var typeTitle = ""
        private set
    var numberTitle = ""
        private set
    var numberHint = ""
        private set
    /**
     * Free-text input shared by all categories: the flight or train number, or the memo for hotel
     * and car.
     */
    var numberField = ObservableField<String>("")
        private set

    /**
     * Radio button id matching the current category, kept in step by applyCategory.
     */
    var checkedId = R.id.rb_aircraft
    /**
     * The lambda parameter checkedId shadows the property, hence this.checkedId. Each radio maps
     * to a default code and resets the inputs. For example, the train radio gives 32, so
     * selectedTypeLabel starts as that type's label without opening the list.
     */
    val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        this.checkedId = checkedId
        summary = ""
        val category = when (checkedId) {
            R.id.rb_hotel -> 10
            R.id.rb_aircraft -> 23
            R.id.rb_train -> 32
            R.id.rb_car -> 40
            else -> -1
        }
        // An unknown id stores -1. No branch in applyCategory matches -1, so the labels and
        // handlers keep their previous values.
        applyCategory(category, true)
    }

    /**
     * Codes paired with display labels. The list is passed to selectList and searched by code. No
     * entry has code 20, so a plain 20 yields an empty type label.
     */
    private val airTypes = listOf(
        21 to stringRes(R.string.jingjicang),
        22 to stringRes(R.string.shangwucang),
        23 to stringRes(R.string.toudengcang)
    )
    private val trainTypes = listOf(
        31 to stringRes(R.string.dongche),
        32 to stringRes(R.string.gaotie),
        33 to stringRes(R.string.other)
    )

    /**
     * Delete is added before save, so the sheet lists them in that order. Save ends in
     * validateForm and delete in onCancel.
     */
    init {
        actionSheet.items.add(ActionItem(actionSheet.mContext.getString(R.string.prompt_delete), textSize = actionSheet.mContext.resources.getDimension(R.dimen.contentTextSize), onClick = { onCancel() }))
        actionSheet.items.add(ActionItem(actionSheet.mContext.getString(R.string.prompt_save), textSize = actionSheet.mContext.resources.getDimension(R.dimen.contentTextSize), onClick = { validateForm() }))
        // With shouldInit false, every label stays empty until bindDetail or a radio change calls
        // applyCategory. categoryField is still 20 from its initializer.
        if (shouldInit) {
            categoryField.set(20)
            // reset defaults to true here, and 20 is absent from airTypes. So selectedTypeLabel
            // starts empty, and a save fails until a seat class is picked.
            applyCategory(categoryField.get()!!)
        }
    }

    /**
     * Copies a stored trip into the inputs, then rebuilds the labels for its category without
     * clearing anything. A category outside the four branches leaves the inputs untouched, but its
     * code is still stored and a message is still posted.
     */
    fun bindDetail(detail: TripDetailDetail, viewStatus: Boolean) {
        this.viewStatus = viewStatus
        val category = detail.category
        when (category) {
            // Hotel detail fields sit one slot over: finish_place is the city, start_time the
            // check-in date and finish_time the end date. This matches how applyCategory labels
            // startPlace, finishPlace and startTime for code 10.
            10 -> {
                startPlace = detail.finish_place
                finishPlace = detail.start_time
                startTime = detail.finish_time
                numberField.set(detail.memo)
                summary = startPlace
            }
            40 -> {
                startPlace = detail.start_place
                finishPlace = detail.finish_place
                startTime = detail.start_time
                numberField.set(detail.memo)
                summary = "$startPlace—$finishPlace"
            }
            20, 21, 22, 23 -> {
                startPlace = detail.start_place
                finishPlace = detail.finish_place
                startTime = detail.start_time
                // Looks up the stored sub-code, so 22 gives the shangwucang label. Code 20 finds
                // nothing and leaves the label empty.
                selectedTypeLabel = airTypes.find { it.first == detail.category }?.second ?: ""
                numberField.set(detail.number)
                summary = "$startPlace—$finishPlace"
            }
            30, 31, 32, 33 -> {
                startPlace = detail.start_place
                finishPlace = detail.finish_place
                startTime = detail.start_time
                selectedTypeLabel = trainTypes.find { it.first == detail.category }?.second ?: ""
                numberField.set(detail.number)
                summary = "$startPlace—$finishPlace"
            }
        }

        // reset must be false here, or the values just copied would be cleared again.
        applyCategory(category, false)
    }

    /**
     * Sets every label, hint, colour and handler for the category. With reset true it also clears
     * the inputs; with reset false it only recomputes the derived display text from the current
     * inputs. In both cases it ends with a single postEvent.
     */
    private fun applyCategory(category: Int, reset: Boolean = true) {
        categoryField.set(category)
        when (category) {
            10 -> {
                checkedId = R.id.rb_hotel
                icon = ContextCompat.getDrawable(mContext, R.mipmap.ic_hotel)
                withSeat = false
                departureLabel = stringRes(R.string.enter_city)
                destinationLabel = stringRes(R.string.enter_date)
                startDateTitle = stringRes(R.string.end_date)
                numberTitle = stringRes(R.string.prompt_memo)
                departureHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.enter_city))
                destinationHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.enter_date))
                startDateHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.end_date))
                numberHint = String.format(stringRes(R.string.please_enter_format), stringRes(R.string.prompt_memo))
                // The hotel branch leaves selectedTypeLabel alone because it shows no type.
                if (reset) {
                    startPlace = ""
                    finishPlace = ""
                    startTime = ""
                    numberField.set("")
                }
                backgroundColor = 0
                typeLabel = ""
                startDateLabel = stringRes(R.string.enter_date_colon_format)
                // Hotel display values come from shifted inputs. startTimeValue shows the check-in
                // date held in finishPlace, numberValue shows the end date held in startTime, and
                // memoValue shows the memo text.
                startTimeValue = finishPlace
                detailLabel = stringRes(R.string.end_date_colon_format)
                numberValue = startTime
                memoLabel = stringRes(R.string.prompt_memo_format)
                memoValue = numberField.get()!!
                backgroundColor = 0
                accentColor = 0
                typeLabel = ""
                // A city pick updates the summary at once, because the hotel summary is the city
                // alone.
                onStartPlaceClick = {
                    selectCity?.invoke {
                        startPlace = it
                        summary = startPlace
                        postEvent()
                    }
                }
                onEndPlaceClick = {
                    selectDate?.invoke(finishPlace) {
                        finishPlace = it
                        startTimeValue = finishPlace
                        postEvent()
                    }
                }
                onStartDateClick = {
                    selectDate?.invoke(startTime) {
                        startTime = it
                        numberValue = startTime
                        postEvent()
                    }
                }
            }
            
            // Any flight sub-code lands here, so a saved 21 and the radio default 23 get the same
            // labels.
            20, 21, 22, 23 -> {
                checkedId = R.id.rb_aircraft
                icon = ContextCompat.getDrawable(mContext, R.mipmap.ic_plane)
                withSeat = true
                departureLabel = stringRes(R.string.departure)
                destinationLabel = stringRes(R.string.destination)
                startDateTitle = stringRes(R.string.start_date)
                typeTitle = stringRes(R.string.ship_space)
                numberTitle = stringRes(R.string.aricraft_number)
                departureHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.departure))
                destinationHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.destination))
                startDateHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.start_date))
                typeHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.ship_space))
                numberHint = String.format(stringRes(R.string.please_enter_format), stringRes(R.string.aricraft_number))
                if (reset) {
                    startPlace = ""
                    finishPlace = ""
                    startTime = ""
                    // With reset true, the type label follows the code: 23 from the radio gives
                    // the toudengcang label, and 20 from init gives an empty string.
                    selectedTypeLabel = airTypes.find { it.first == category }?.second ?: ""
                    numberField.set("")
                }
                startDateLabel = stringRes(R.string.start_date_colon_format)
                startTimeValue = startTime
                detailLabel = stringRes(R.string.aricraft_number_colon_format)
                numberValue = numberField.get()!!
                memoValue = ""
                backgroundColor = colorRes(R.color.colorAccentBlueAlpha15)
                accentColor = colorRes(R.color.colorAccentBlue)
                typeLabel = selectedTypeLabel
                onStartPlaceClick = {
                    selectCity?.invoke {
                        startPlace = it
                        // Both place pickers rebuild the summary from both inputs. Picking only
                        // the departure "A" therefore shows "A—" until a destination is chosen.
                        summary = "$startPlace—$finishPlace"
                        postEvent()
                    }
                }
                onEndPlaceClick = {
                    selectCity?.invoke {
                        finishPlace = it
                        summary = "$startPlace—$finishPlace"
                        postEvent()
                    }
                }
                onStartDateClick = {
                    selectDate?.invoke(startTime) {
                        startTime = it
                        startTimeValue = startTime
                        postEvent()
                    }
                }
                // A pick updates the label and stores its code, so choosing the economy entry
                // stores 21. The code stays within 20–23, so later validation still takes the
                // flight branch.
                onTypeClick = {
                    selectList?.invoke(airTypes) {
                        selectedTypeLabel = it.second
                        categoryField.set(it.first)
                        backgroundColor = colorRes(R.color.colorAccentBlueAlpha15)
                        accentColor = colorRes(R.color.colorAccentBlue)
                        typeLabel = selectedTypeLabel
                        postEvent()
                    }
                }
            }
            
            // Any train sub-code lands here. The radio default is 32.
            30, 31, 32, 33 -> {
                checkedId = R.id.rb_train
                icon = ContextCompat.getDrawable(mContext, R.mipmap.ic_train)
                withSeat = true
                departureLabel = stringRes(R.string.departure)
                destinationLabel = stringRes(R.string.destination)
                startDateTitle = stringRes(R.string.start_date)
                typeTitle = stringRes(R.string.train_type)
                numberTitle = stringRes(R.string.train_number)
                departureHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.departure))
                destinationHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.destination))
                startDateHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.start_date))
                typeHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.train_type))
                numberHint = String.format(stringRes(R.string.please_enter_format), stringRes(R.string.train_number))
                if (reset) {
                    startPlace = ""
                    finishPlace = ""
                    startTime = ""
                    selectedTypeLabel = trainTypes.find { it.first == category }?.second ?: ""
                    numberField.set("")
                }
                startDateLabel = stringRes(R.string.start_date_colon_format)
                startTimeValue = startTime
                detailLabel = stringRes(R.string.train_number_colon_format)
                numberValue = numberField.get()!!
                memoValue = ""
                backgroundColor = colorRes(R.color.colorAccentGreenAlpha15)
                accentColor = colorRes(R.color.colorAccentGreen)
                typeLabel = selectedTypeLabel
                onStartPlaceClick = {
                    selectCity?.invoke {
                        startPlace = it
                        summary = "$startPlace—$finishPlace"
                        postEvent()
                    }
                }
                onEndPlaceClick = {
                    selectCity?.invoke {
                        finishPlace = it
                        summary = "$startPlace—$finishPlace"
                        postEvent()
                    }
                }
                onStartDateClick = {
                    selectDate?.invoke(startTime) {
                        startTime = it
                        startTimeValue = startTime
                        postEvent()
                    }
                }
                // Same flow as the seat pick, but with the train list and green colours. A pick of
                // the dongche entry stores 31.
                onTypeClick = {
                    selectList?.invoke(trainTypes) {
                        selectedTypeLabel = it.second
                        categoryField.set(it.first)
                        backgroundColor = colorRes(R.color.colorAccentGreenAlpha15)
                        accentColor = colorRes(R.color.colorAccentGreen)
                        typeLabel = selectedTypeLabel
                        postEvent()
                    }
                }
            }
            // Car mode uses the memo as its number input and shows no seat row.
            40 -> {
                checkedId = R.id.rb_car
                icon = ContextCompat.getDrawable(mContext, R.mipmap.ic_car)
                withSeat = false
                departureLabel = stringRes(R.string.departure)
                destinationLabel = stringRes(R.string.destination)
                startDateTitle = stringRes(R.string.start_date)
                numberTitle = stringRes(R.string.prompt_memo)
                departureHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.departure))
                destinationHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.destination))
                startDateHint = String.format(stringRes(R.string.please_select_format), stringRes(R.string.start_date))
                numberHint = String.format(stringRes(R.string.please_enter_format), stringRes(R.string.prompt_memo))
                if (reset) {
                    startPlace = ""
                    finishPlace = ""
                    startTime = ""
                }
                startDateLabel = stringRes(R.string.start_date_colon_format)
                startTimeValue = startTime
                detailLabel = stringRes(R.string.prompt_memo_format)
                numberValue = numberField.get()!!
                memoValue = ""
                backgroundColor = colorRes(R.color.colorAccentGreenAlpha15)
                accentColor = colorRes(R.color.colorAccentGreen)
                typeLabel = selectedTypeLabel
                onStartPlaceClick = {
                    selectCity?.invoke {
                        startPlace = it
                        summary = "$startPlace—$finishPlace"
                        postEvent()
                    }
                }
                onEndPlaceClick = {
                    selectCity?.invoke {
                        finishPlace = it
                        summary = "$startPlace—$finishPlace"
                        postEvent()
                    }
                }
                onStartDateClick = {
                    selectDate?.invoke(startTime) {
                        startTime = it
                        startTimeValue = startTime
                        postEvent()
                    }
                }
            }
        }
        // Every path, including an unmatched code, ends with one message so the host can rebind.
        postEvent()
    }

    /**
     * Flips a view-mode row into edit mode only if it was built editable. Otherwise it does
     * nothing and sends no message.
     */
    fun onReady() {
        if (viewStatus && editStatus) {
            viewStatus = false
            postEvent()
        }
    }

    /**
     * Every data change here goes out as code -1 through ItemModel.sendMessage. onCancel uses -2
     * instead.
     */
    private fun postEvent() {
        sendMessage(Message(-1))
    }

    /**
     * Checks the current category's inputs in display order and reports only the first missing one
     * through showErr, then stops. When all checks pass, or the code matches no branch (such as
     * -1), it switches to view mode. It then re-applies the category without reset, so the summary
     * texts reflect the entered inputs.
     */
    private fun validateForm() {
        when (categoryField.get()) {
            10 -> {
                if (startPlace.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.enter_city)))
                    return
                }
                if (finishPlace.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.enter_date)))
                    return
                }
                if (startTime.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.end_date)))
                    return
                }
                // get() is nullable, so both null and empty text are rejected.
                if (numberField.get().isNullOrEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_enter_format), stringRes(R.string.prompt_memo)))
                    return
                }
            }
            20, 21, 22, 23 -> {
                if (startPlace.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.departure)))
                    return
                }
                if (finishPlace.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.destination)))
                    return
                }
                if (startTime.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.start_date)))
                    return
                }
                // Catches a flight left at code 20 or at a sub-code without a matching label.
                if (selectedTypeLabel.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.ship_space)))
                    return
                }
                if (numberField.get().isNullOrEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_enter_format), stringRes(R.string.aricraft_number)))
                    return
                }
            }
            30, 31, 32, 33 -> {
                if (startPlace.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.departure)))
                    return
                }
                if (finishPlace.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.destination)))
                    return
                }
                if (startTime.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.start_date)))
                    return
                }
                if (selectedTypeLabel.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.train_type)))
                    return
                }
                if (numberField.get().isNullOrEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_enter_format), stringRes(R.string.train_number)))
                    return
                }
            }
            40 -> {
                if (startPlace.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.departure)))
                    return
                }
                if (finishPlace.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.destination)))
                    return
                }
                if (startTime.isEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_select_format), stringRes(R.string.start_date)))
                    return
                }
                if (numberField.get().isNullOrEmpty()) {
                    showErr?.invoke(String.format(stringRes(R.string.please_enter_format), stringRes(R.string.prompt_memo)))
                    return
                }
            }
        }
        // No message is sent here beyond the postEvent at the end of applyCategory.
        viewStatus = true
        applyCategory(categoryField.get()!!, false)
    }
    
    /**
     * Open so a subclass can change what delete does. The default sends code -2.
     */
    open fun onCancel() {
        sendMessage(Message(-2))
    }

    override fun getItemType(): Int {
        return 28
    }

    override fun getVariableId(): Int {
        return 19
    }

    companion object {
        /**
         * True only for the pair 2 and 3, in that order.
         */
        fun matches(first: Int, second: Int): Boolean = first == 2 && second == 3
    }

    /** The label of the number field in edit mode (item_journey_detail), the same as its title. */
    val numberTitle2 get() = numberTitle
}
