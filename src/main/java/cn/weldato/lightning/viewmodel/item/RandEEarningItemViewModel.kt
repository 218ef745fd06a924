/*
 * Serves as the view model for a fixed earning row. Init gives the head, content and date children
 * the earning title in green and the project and should-earn formats, and hides the content's
 * extra line. The owner sets the id, page and state. A click picks fragment 29 or 31 from the page
 * and state.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.processor.activty_bridge.UseBridge

@UseBridge
class RandEEarningItemViewModel(context: Context) : ItemModel(context) {

     /**
      * Stays -1 until setCurrentId and is the id extra on click.
      */
     private var currentId = -1

     private var intentView = 1

     private var state = -1

    /**
     * Kotlin runs initializers in the order they are written, so these children exist before the
     * init block below configures them.
     */
    private val checkable = CheckableItemViewModel(getContext())
    private val contentButton = ContentButtonItem(getContext())
     private val dateItem = DateItemViewModel(getContext())

    fun setCurrentId(id: Int) {
        currentId = id
    }

    fun setIntentView(view: Int) {
        this.intentView = view
    }

    fun setState(state: Int) {
        this.state = state
    }

    fun getCheckable() = checkable
    fun getContentButton() = contentButton
    fun getDateItem() = dateItem

    init {
        checkable.setTitleRes(R.string.prompt_earning)
        checkable.setTitleColor(ContextCompat.getColor(getContext(), android.R.color.holo_green_light))
        contentButton.setTitle(getContext().getString(R.string.prompt_company_name_colon))
        contentButton.setContent(getContext().getString(R.string.prompt_project_format))
        contentButton.setExtraVisibility(View.GONE)
        dateItem.setLeftText(getContext().getString(R.string.prompt_submit_date_format))
        dateItem.setRightText(getContext().getString(R.string.prompt_should_earning_format))
    }

    override fun onItemClick() {
        // Example: intentView 2 with state 1 opens fragment 29 with the key "INTENT_EARNING_ID";
        // any other pair opens 31 with the lower-case "intent_earning_id". Both send intent_view.
        if (intentView == 2 && state == 1)
            startActivity(CommonActivity::class.java,
                    "KEY_FRAGMENT_TYPE" to 29,
                    "INTENT_EARNING_ID" to currentId, "intent_view" to intentView)
        else
            startActivity(CommonActivity::class.java,
                    "KEY_FRAGMENT_TYPE" to 31,
                    "intent_earning_id" to currentId, "intent_view" to intentView)
    }

    override fun getVariableId() = 19

    /**
     * Unlike the other rows, it reports item type -1.
     */
    override fun getItemType() =  -1
}
