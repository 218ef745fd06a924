/*
 * Shows the user's name, phone and e-mail, and edits the name and e-mail. The header and the first
 * line send their current value to the page for a dialog. The page then calls updateRealName or
 * updateEmail with the text entered. A field changes only after the backend accepts.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.activity.setting.AboutActivity
import cn.weldato.lightning.activity.setting.ModifyPasswordActivity
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.base.BaseViewModel

/**
 * The personal centre: the user's real name and phone, the e-mail; the name and the e-mail are
 * edited in dialogs (-105, -104) and sent to the backend; password and about open the program's
 * own pages.
 */
@UseBridge
class PersonalCenterVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    val title = GlobalViewModel.realName
    val subtitle = GlobalViewModel.username
    val value = ObservableField<String>("")

    init {
        pageModel.setTitle(R.string.personal_center)
    }

    override fun initData() = loadData()

    @EventMethod(action = -1)
    fun loadData() {
        LightningApi.getPersonalCenter().bindLifecycle(this).subscribe {
            // Both fields can be set to null when the response has no data.
            title.set(it.domain.data?.realname)
            value.set(it.domain.data?.email)
        }
    }

    /**
     * The message carries the name shown at the moment of the tap.
     */
    fun onHeaderClick() = sendMessage(Message(-105, title.get()))

    fun onFirstItemClick() = sendMessage(Message(-104, value.get()))

    fun onSecondItemClick() = startActivity(ModifyPasswordActivity::class.java)

    fun onThirdItemClick() = startActivity(AboutActivity::class.java)

    /** The real name entered. */
    fun updateRealName(text: String) {
        // The new name shows only after the backend accepts it; on failure the old one stays.
        LightningApi.updateProfile(realname = text).bindLifecycle(this).subscribe { title.set(text) }
    }

    /** The e-mail entered. */
    fun updateEmail(text: String) {
        LightningApi.updateProfile(email = text).bindLifecycle(this).subscribe { value.set(text) }
    }
}
