/*
 * Serves as the view model for a reimbursement row that can be chosen in a list. A pageStatus of 0
 * puts it in choose mode, where a click toggles the check head. Otherwise a click goes to the
 * detail child's own onItemClick. setIntentView also works out the visibility of the
 * waiting-approval part. Selection is delegated to the check head through SelectableItem. Two
 * integer observables starting at 0 are exposed for the row's spacing.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.Observable
import android.databinding.ObservableField
import android.support.v4.content.ContextCompat
import android.view.View

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.selection.SelectableItem

@UseBridge
open class RandEReimburseItemViewModel(context: Context, private var pageStatus: Int = 1) : ItemModel(context), SelectableItem {

    override fun hasCustomBehavior() = true

    private var currentId = -1

    /**
     * -1 means no page has been set yet, which keeps visibility at View.GONE.
     */
    private var intentView = -1

    /**
     * Stored for the owner to read back through getIntentFrom; it is not sent anywhere here.
     */
    private var intentFrom = -1

    private var state = -1

    /**
     * Both start at 0; the binding reads them as primaryCount and secondaryCount.
     */
    private val primaryField = ObservableField(0)

    private val secondaryField = ObservableField(0)

    private val detailItem = ReimburseDetailItemViewModel(getContext())

    private val checkable = CheckableItemViewModel(getContext())

    private val extraInfo = ExtraInfoItem(getContext())

    fun setCurrentId(id: Int) {
        currentId = id
    }

    fun getCurrentId() = currentId

    fun setIntentView(view: Int) {
        intentView = view
        // Only the value 2 shows the part; every other value, including -1, hides it.
        visibility = if (intentView == 2) View.VISIBLE else View.GONE
    }

    fun getIntentView() = intentView

    fun setIntentFrom(from: Int) {
        this.intentFrom = from
    }

    fun getIntentFrom() = intentFrom

    fun setState(state: Int) {
        this.state = state
    }

    fun getPrimaryField() = primaryField

    fun getSecondaryField() = secondaryField

    fun getDetailItem() = detailItem

    fun getCheckable() = checkable

    fun getExtraInfo() = extraInfo

    /**
     * Worked out at construction, when intentView is still -1, so it starts as View.GONE;
     * setIntentView works it out again from the new value.
     */
    private var visibility = if (intentView == 2) View.VISIBLE else View.GONE

    fun getVisibility() = visibility

    init {
        // Runs after all the field initializers above, so detailItem and checkable already exist.
        detailItem.badgeCount.set(View.GONE)
        checkable.setTitleRes(R.string.prompt_reimburse)
        checkable.setTitleColor(ContextCompat.getColor(context, R.color.colorAccent))

    }

    override fun onItemClick() {
        // In choose mode a click toggles the check state instead of opening the detail
        if (pageStatus == 0)
            // Flipping the observable triggers any callback added through
            // setOnSelectChangeListener, so the listener sees the toggle.
            checkable.getChecked().set(!checkable.getChecked().get())
        else
            detailItem.onItemClick()
    }

    override fun setIndex(i: Int) {
        checkable.setIndex(i)
    }

    /**
     * -1 until setCurrentId is called.
     */
    override fun getItemId() = currentId

    override fun isChecked() = checkable.getChecked().get()

    override fun setSelectable(z: Boolean) {
        checkable.getSelectable().set(z)
    }

    override fun setOnSelectChangeListener(listener: SelectableItem.OnSelectChangeListener) {

        // Each call adds another callback to the head's checked field, and the listener receives
        // the value read back after each change.
        checkable.getChecked().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                listener.onSelectChanged(checkable.getChecked().get())
            }

        })

    }

    override fun getVariableId() = 19

    override fun getItemType() = 22

    companion object

    /* The row as its binding (item_rande_reimburse) reads it: the check head, the waiting-approval part, and the row's spacing above and below. */
    val checkableItem get() = checkable
    val waitApproveItem get() = extraInfo
    val secondaryCount get() = secondaryField
    val primaryCount get() = primaryField
}
