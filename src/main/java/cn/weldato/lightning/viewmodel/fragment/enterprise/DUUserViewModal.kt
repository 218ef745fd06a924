/*
 * Loads the department's users into a public list of rows that the page binds. The list is rebuilt
 * on every successful load, and the page is told with message -125. Each row opens the user edit
 * page for its user.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise

import android.content.Context
import android.content.Intent
import android.view.View
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.ItemViewModel

/**
 * The users of one department (INTENT_DEPARTMENT_ID, its name INTENT_DEPARTMENT_NAME is the
 * title): a line each, name and phone; a tap opens the user to edit (11), and the list reloads when
 * that page changed them.
 */
@UseBridge
class DUUserViewModal(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    private val departmentId = getIntentExtra<Int>("INTENT_DEPARTMENT_ID")

    val items = ArrayList<ItemViewModel>()

    init {
        pageModel.setTitle(getIntentExtra<String>("INTENT_DEPARTMENT_NAME") ?: "")
    }

    override fun initData() = flushData()

    @EventMethod(action = -1)
    fun flushData() {
        // The list is cleared inside the success callback, so a failed reload keeps the old rows.
        // Null data leaves the list empty.
        LightningApi.getDepartmentUsers(departmentId).bindLifecycle(this).subscribe {
            items.clear()
            it.domain.data?.mapTo(items) { user ->
                ItemViewModel(getContext()).apply {
                    leftText.set(user.realname)
                    hintText.set(user.username)
                    onClick.set(View.OnClickListener {
                        // The label makes the view model, not the row, start the page.
                        this@DUUserViewModal.startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 11, "INTENT_COMPANY_USER" to user)
                    })
                }
            }
            // Sent after every rebuild, even when no users came back.
            sendMessage(Message(-125))
        }
    }
}
