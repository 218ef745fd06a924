/*
 * Shows the child departments of one department as a list and drives the toolbar actions for it,
 * with its setup read from Intent extras. onInit fetches the list through LightningApi. Each reply
 * rebuilds items, sends Message(-125), then rebuilds the menu with buildActionMenu and trims it
 * with reloadDepartment. In normal mode a row opens another CommonActivity screen; in move mode
 * (INTENT_IS_MOVE) rows carry single-choice check boxes, and confirm moves the INTENT_MOVE_USERS
 * into the checked department or just returns it. Bridge actions -1 and -12 reload the list and
 * lower the unconfirmed count.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.old.CompanyUser
import cn.weldato.lightning.domain.responses.old.Department
import cn.weldato.lightning.event.InputDialogEvent
import cn.weldato.lightning.event.ShowNormalDialogEvent
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.colorRes
import cn.weldato.lightning.util.dimenRes
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.item2.HeaderViewModel
import cn.weldato.lightning.viewmodel.item.SelectableItemViewModel
import cn.weldato.lightning.viewmodel.others.CheckBoxViewModel
import java.util.ArrayList

@UseBridge
class DepartmentAndUserViewModel(context: Context,intent: Intent) : BaseViewModel(context,intent) {

    /**
     * Set from the fetched list when a row's id equals currentDepartmentId; prefills the rename
     * dialog, which falls back to an empty string while this is null.
     */
    private var departmentName: String? = null

    /**
     * A missing or non-Int extra gives -1, which the menu and the list request treat as the top
     * level: no delete or rename, and the list is fetched with a null id.
     */
    private val fatherId:Int? = sender().intent?.getSerializableExtra("INTENT_FATHER_ID") as? Int ?: -1

    /**
     * Read from the same extra as fatherId; it is the target of delete, rename, create and the
     * -115 message.
     */
    private var currentDepartmentId: Int? = sender().intent?.getSerializableExtra("INTENT_FATHER_ID") as? Int ?: -1

    /**
     * When true, submitMove hands the chosen department back to the caller without calling
     * setDepartmentUsers.
     */
    private var chooseToLastPage: Boolean? = sender().intent?.getSerializableExtra("INTENT_CHOOSE_TO_LAST_PAGE") as? Boolean ?: false

    /**
     * Read once to fill the header text, which shows -1 when the extra is absent.
     */
    var userQuota: Int = sender().intent?.getSerializableExtra("INTENT_USER_QUOTA") as? Int ?: -1
        private set

    /**
     * Null and false both mean normal browsing; only true turns on check boxes and the move flow.
     */
    private var isMove: Boolean? = sender().intent?.getSerializableExtra("INTENT_IS_MOVE") as? Boolean

    init {
        pageModel.setTitle(R.string.department_info)
    }

    /**
     * Full-width header whose text is the current_company_user_quota format string filled with
     * userQuota.
     */
    val toolbarViewModel = HeaderViewModel(context).apply {
        width.set(ViewGroup.LayoutParams.MATCH_PARENT)
        background.set(ColorDrawable(colorRes(R.color.colorBackground)))
        textColor.set(colorRes(R.color.colorContentText))
        textSize.set(dimenRes(R.dimen.contentTextSize))
        text.set(String.format(
                stringRes(R.string.current_company_user_quota),
                userQuota))
    }

    val items: MutableList<ItemModel> = ArrayList()

    /**
     * Stays null when the extra is absent, and reduceUserUnconfirms then leaves it null.
     */
    private var userUnconfirms: Int? = sender().intent?.getSerializableExtra("INTENT_UNCONFIRMS") as? Int

    /**
     * One button serves both modes: in move mode it reads confirm and runs submitMove; otherwise
     * it sends Message(-115) with the current department id.
     */
    private val confirmButton = ActionItem(stringRes(if(isMove == true){
        R.string.confirm
    }else{
        R.string.and_sub_department
    }),color = colorRes(R.color.colorAccent), onClick = {
        if(isMove == true)submitMove()
        else sendMessage(Message(-115, currentDepartmentId))
    })

    companion object {}

    override fun onInit() {
        super.onInit()
        loadDepartment()
    }

    /**
     * Delete and rename are offered only below the top level and outside move mode; the confirm
     * button is always appended last.
     */
    private fun buildActionMenu(){
        val actionItems = java.util.ArrayList<ActionItem>()
        if((fatherId==null || fatherId != -1)&&isMove!= true){
            actionItems.add(ActionItem(stringRes(R.string.delete_department),
                    color = colorRes(R.color.colorAccentRed), onClick = {
                val inputDialogEvent = InputDialogEvent(
                        title = stringRes(R.string.confirm_delete_department),
                        resultCallback = {
                            LightningApi.deleteDepartment(currentDepartmentId)
                                    .bindLifecycle(this).subscribe {
                                // After a delete the list is reloaded and the screen closed, since
                                // the department it showed is gone.
                                showOk {
                                    flushData()
                                    finish()
                                }
                            }
                        })
                sendMessage(inputDialogEvent)
            }))

            actionItems.add(ActionItem(stringRes(R.string.rename),
                    color = colorRes(R.color.colorAccentRed), onClick = {

                val renameInputDialogEvent = ShowNormalDialogEvent(stringRes(R.string.rename),
                        departmentName?:"",{ name: String ->
                    LightningApi.updateDepartment(name,currentDepartmentId)
                            .bindLifecycle(this).subscribe {
                                // Rename keeps the screen open and only reloads, so departmentName
                                // picks up the new name.
                                showOk { flushData() }
                            }
                })
                sendMessage(renameInputDialogEvent)
            }))
        }

        actionItems.add(confirmButton)

        menuItems.set(actionItems)
    }

    /**
     * Lowers the unconfirmed count by one, never below zero: 3 becomes 2, while 0 gives -1, which
     * is clamped back to 0.
     */
    @EventMethod(action = -12)
    fun reduceUserUnconfirms(){
        userUnconfirms?.let {
            var re = it-1
            if(re< 0)re = 0
            userUnconfirms = re
        }

        // Sent even when the count is null.
        sendMessage(Message(-125))
    }

    /**
     * Takes the first checked row; if none is checked, the department id and name are null and are
     * still passed on.
     */
    private fun submitMove(){
        val selectedItem = items.find {
            it is SelectableItemViewModel && it.content.checkBox?.get()?.checked?.get() == true
        } as? SelectableItemViewModel
        val departmentId = selectedItem?.id
        val moveUsers = sender().intent?.getSerializableExtra("INTENT_MOVE_USERS") as? ArrayList<CompanyUser>
        val companyUserId = moveUsers?.mapTo(ArrayList()) { it.id }
        // Both branches return the pair (department id, name) with code -11 before finishing; only
        // the else branch first assigns the users on the server.
        if(chooseToLastPage == true){
            sendResult(Pair(departmentId,selectedItem?.name), -11)
            finish()
        }else{
            LightningApi.setDepartmentUsers(departmentId,companyUserId)
                    .bindLifecycle(this)
                    .subscribe {
                        // sendResult and finish run only inside the success callback, so the
                        // screen stays open until the request succeeds.
                        showSuccess(null){
                            sendResult(
                                    Pair(departmentId,
                                            selectedItem?.name),
                                    -11)
                            finish()
                        }
                    }
        }
    }

    /**
     * Bridge action -1 refreshes the previous page through flushLastPage, then reloads this list.
     */
    @EventMethod(action = -1)
    fun flushData(){
        flushLastPage()
        loadDepartment()
    }

    private fun loadDepartment(){
        val moveCurrentDepartmentId = sender().intent?.getSerializableExtra("INTENT_MOVE_CURRENT_DEPARTMENT_ID") as? Int ?: -1
        // The parent id is sent only below the top level and outside move mode; otherwise the
        // request passes null together with isMove.
        LightningApi.getDepartmentList(
               if((fatherId==null || fatherId != -1)&&isMove!= true) currentDepartmentId
               else null, isMove
        )
                .bindLifecycle(this)
                .subscribe { payload ->
                    // A row each for the departments fetched: a click opens one, or in move mode
                    // checks it.
                    items.clear()
                    // Items are cleared first so a reload replaces rows instead of appending to
                    // them; a null data list leaves the list empty.
                    payload.domain.data?.forEach { department ->
                        if (department.id == currentDepartmentId) departmentName = department.name
                        val item = SelectableItemViewModel(context(), department.id, department.name)
                        item.content.title.set(department.name)
                        if (isMove == true) item.content.checkBox?.set(CheckBoxViewModel())
                        item.content.onClick.set(View.OnClickListener { moveTo(item, department, item) })
                        items.add(item)
                    }
                    sendMessage(Message(-125))
                    // reloadDepartment runs last, so in move mode its menu replaces the one
                    // buildActionMenu just set.
                    buildActionMenu()
                    reloadDepartment()
                }
    }

    /**
     * loadDepartment passes the same row as both item and clickedItem.
     */
    private fun moveTo(item: SelectableItemViewModel,department: Department,clickedItem: SelectableItemViewModel){
        if(isMove!=true){
            // A department with children opens fragment type 3 with its id and name; a leaf opens
            // type 2 with its id as INTENT_FATHER_ID, so leaf 42 opens type 2 with father 42.
            if (department.isParent) {
                this.startActivity(CommonActivity::class.java,
                        Pair("KEY_FRAGMENT_TYPE",3),
                        Pair("INTENT_DEPARTMENT_ID",
                                department.id),
                        Pair("INTENT_DEPARTMENT_NAME",
                                department.name))
            }else {
                var existId = -1
                if (!department.isParent)
                    existId = department.id
                this.startActivity(CommonActivity::class.java,
                        Pair("KEY_FRAGMENT_TYPE",2),
                        Pair("INTENT_FATHER_ID",existId))
            }
        }else {
            // Single choice: each row's box is set to whether it is the clicked row, so picking a
            // second row unchecks the first.
            items.forEach {
                if (it is SelectableItemViewModel)
                    it.content.checkBox?.get()?.checked?.set(it == clickedItem)
            }
            item.sendMessage(Message(-125))
        }
    }

    /**
     * With any row checked the menu becomes only the confirm button; in move mode with nothing
     * checked it is emptied; otherwise the menu from buildActionMenu stays.
     */
    private fun reloadDepartment(){
        val selectableList = items.filterIsInstance<SelectableItemViewModel>()

        if(selectableList.find {
            it.content.checkBox?.get()?.checked?.get() == true
        }!=null){
            menuItems.set(mutableListOf(confirmButton))
        }else if(isMove == true) menuItems.set(ArrayList())
    }

    /**
     * Creates a new department named name under currentDepartmentId, then reloads so it appears in
     * the list.
     */
    fun updateName(name: String) {
        LightningApi.createDepartment(name, currentDepartmentId)
                .bindLifecycle(this).subscribe {
            loadDepartment()
        }
    }
}
