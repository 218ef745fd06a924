/*
 * Serves as the view model for one row of a home list, where `type` picks one of five application
 * kinds from the companion constants. Init fills the titles, colours and format strings of three
 * child view models for that kind: a checkable head, a content button and a date foot. The owner
 * then calls the setters for id, page, origin and state. onItemClick reads those values, so they
 * must be set before a click. On click it works out a fragment type and id extras and starts
 * CommonActivity. Selection is delegated to the checkable head through SelectableItem.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.Observable
import android.support.v4.content.ContextCompat
import android.view.View

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.selection.SelectableItem

@UseBridge
open class HomeCommonItemViewModel(
    context: Context,
    private val type: Int = -1,
    private var visibilityStatus: Int = View.GONE
) : ItemModel(context), SelectableItem {

    /**
     * Stays -1 until setCurrentId; it is the id extra on click and the value of getItemId.
     */
    private var currentId = -1

    /**
     * Only the value 2, together with state 1, switches borrow, pay and travel to their alternate
     * fragment; 1 also matters for travel.
     */
    private var intentView = 1

    /**
     * Passed through unchanged as the "intent_from" extra on every click.
     */
    private var intentFrom = -1

    /**
     * Compared with 1, 2 and 9 in onItemClick; travel also forwards it as "INTENT_STATE".
     */
    private var state = -1

    private val checkable = CheckableItemViewModel(context)
    private val contentButton = ContentButtonItem(context)
    private val dateItem = DateItemViewModel(context)
    /**
     * Not configured in init; the binding reads it through waitApprove.
     */
    private val extraInfo = ExtraInfoItem(context)

    init {
        // With no else branch, an unknown type leaves every child as constructed.
        when (type) {
            INTENT_BORROW -> {
                checkable.setTitleRes(R.string.prompt_borrow_apply)
                checkable.setTitleColor(ContextCompat.getColor(context, android.R.color.holo_red_light))
                contentButton.setTitle(context.getString(R.string.prompt_borrow_cause_colon))
                contentButton.setContent(context.getString(R.string.prompt_repayment_date_format))
                // Borrow and travel hide the content button's extra line; reimburse hides its
                // title instead.
                contentButton.setExtraVisibility(View.GONE)
                dateItem.setLeftText(context.getString(R.string.prompt_borrow_date_format))
                dateItem.setRightText(context.getString(R.string.prompt_borrow_amount_format))
            }

            INTENT_PAY -> {
                checkable.setTitleRes(R.string.prompt_payment_apply)
                checkable.setTitleColor(ContextCompat.getColor(context, R.color.colorAccentBlue3))
                contentButton.setTitle(context.getString(R.string.prompt_company_name_colon))
                contentButton.setContent(context.getString(R.string.prompt_payment_content_format))
                contentButton.setExtra(context.getString(R.string.prompt_payment_cause_format))
                dateItem.setLeftText(context.getString(R.string.prompt_apply_date_format))
                dateItem.setRightText(context.getString(R.string.prompt_payment_amount_format))
            }
            INTENT_TRAVEL -> {
                checkable.setTitleRes(R.string.prompt_travel)
                checkable.setTitleColor(ContextCompat.getColor(context, R.color.colorAccentBlue3))
                contentButton.setTitle(context.getString(R.string.prompt_travel_cause_colon))
                contentButton.setContent(context.getString(R.string.prompt_travel_date_format))
                contentButton.setExtraVisibility(View.GONE)
                dateItem.setLeftText(context.getString(R.string.prompt_submit_date_format))
                dateItem.setRightText(context.getString(R.string.prompt_predict_amount_format))
            }
            INTENT_EARNING -> {
                checkable.setTitleRes(R.string.prompt_earning)
                checkable.setTitleColor(ContextCompat.getColor(context, android.R.color.holo_green_light))
                contentButton.setTitle(context.getString(R.string.prompt_company_name_colon))
                contentButton.setContent(context.getString(R.string.prompt_project_format))
                contentButton.setExtra(context.getString(R.string.prompt_should_earning_format))
                dateItem.setLeftText(context.getString(R.string.prompt_apply_date_format))
                dateItem.setRightText(context.getString(R.string.prompt_bill_amount_format))
            }
            INTENT_REIMBURSE -> {
                checkable.setTitleRes(R.string.prompt_reimburse)
                checkable.setTitleColor(ContextCompat.getColor(context, R.color.colorAccent))
                contentButton.setTitleVisibility(View.GONE)
                contentButton.setContent(context.getString(R.string.prompt_opened_bank_format))
                contentButton.setExtra(context.getString(R.string.prompt_bank_account_format))
                dateItem.setLeftText(context.getString(R.string.prompt_how_many_receipt))
                dateItem.setRightText(context.getString(R.string.prompt_total_format))
            }
        }

    }

    fun getVisibilityStatus() = visibilityStatus

    fun setCurrentId(id: Int) {
        currentId = id
    }

    fun setIntentView(view: Int) {
        this.intentView = view
    }

    fun setIntentFrom(from: Int) {
        this.intentFrom = from
    }

    fun setState(state: Int) {
        this.state = state
    }

    fun getState() = state

    fun getCheckable() = checkable

    fun getContentButton() = contentButton

    fun getDateItem() = dateItem

    fun getExtraInfo() = extraInfo

    /** The parts as the row's layout (item_home_common) binds them. */
    val head get() = checkable
    val content get() = contentButton
    val foot get() = dateItem
    val waitApprove get() = extraInfo
    val waitApproveVisibility get() = visibilityStatus

    /**
     * A parameterless entry point for the layout's click binding that runs the same path as
     * onItemClick.
     */
    fun onClick() = onItemClick()

    override fun onItemClick() {
        // Target fragment and its arguments depend on the item type, the page and the state
        var destination = 0
        // Each += builds a longer array, so the extras end up in the order the branches add them,
        // followed by the three shared keys.
        var params = arrayOf<Pair<String, Int>>()
        when (type) {

            INTENT_BORROW -> {
                // Example: borrow with intentView 2 and state 1 gives fragment 23 and the key
                // "INTENT_BORROW_ID"; any other pair gives 20 and the lower-case key
                // "intent_borrow_id".
                if (intentView == 2 && state == 1) {
                    destination = 23
                    params += "INTENT_BORROW_ID" to currentId
                } else {
                    destination = 20
                    params += "intent_borrow_id" to currentId
                }
            }

            INTENT_PAY -> {
                // Both pay branches use the same key; only the fragment type differs (25 or 24).
                if (intentView == 2 && state == 1) {
                    destination = 25
                    params += "INTENT_PAYMENT_ID" to currentId
                } else {
                    destination = 24
                    params += "INTENT_PAYMENT_ID" to currentId
                }
            }
            INTENT_TRAVEL -> {
                if (intentView == 2 && state == 1) {
                    destination = 18
                    params += "INTENT_TRAVEL_ID" to currentId
                } else if (state == 2 || intentView == 1 && state == 1) {
                    destination = 19
                    params += "intent_travel_id" to currentId
                } else {
                    destination = 17
                    params += "intent_travel_id" to currentId
                    params += "INTENT_STATE" to state
                }
            }
            INTENT_EARNING -> {
                destination = 31
                params += "intent_earning_id" to currentId
            }
            INTENT_REIMBURSE -> {
                params += "intent_reimburse_id" to currentId
                // With intentView 2 and state 9, destination stays at its initial 0, but the id is
                // still sent.
                if (!(intentView == 2 && state == 9))
                    destination = 7
            }
            else -> destination = -1
        }
        params += "KEY_FRAGMENT_TYPE" to destination
        params += "intent_view" to intentView
        params += "intent_from" to intentFrom
        // The spread operator passes the accumulated pairs as varargs.
        startActivity(CommonActivity::class.java, *params)
    }

    override fun setIndex(i: Int) {
        checkable.setIndex(i)
    }

    override fun getItemId(): Int {
        return currentId
    }

    /**
     * Checked state lives in the head child, so checking it there and through this item are the
     * same thing.
     */
    override fun isChecked() = checkable.getChecked().get()

    override fun setSelectable(z: Boolean) {
        checkable.getSelectable().set(z)
    }

    /**
     * Each call adds another callback to the head's checked field. After every change the listener
     * receives the new value read back from that field.
     */
    override fun setOnSelectChangeListener(listener: SelectableItem.OnSelectChangeListener) {
        checkable.getChecked().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                listener.onSelectChanged(checkable.getChecked().get())
            }

        })
    }

    companion object {
        const val INTENT_BORROW = 0
        const val INTENT_PAY = 1
        const val INTENT_TRAVEL = 2
        const val INTENT_EARNING = 3
        const val INTENT_REIMBURSE = 4
    }

    override fun getVariableId() = 19

    override fun getItemType() = 1
}
