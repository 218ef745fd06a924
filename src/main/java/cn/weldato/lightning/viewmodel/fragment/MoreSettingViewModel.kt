/*
 * Builds three fixed setting rows whose taps send a message to the page, and the page shows the
 * matching dialog. The page then calls back into setAutoConfirm, setAutoComplete or quitCompany.
 * Each switch call changes its row's hint only after the backend accepts, then closes the dialog
 * and refreshes the opener. Quitting starts the code page only after its request succeeds.
 */
package cn.weldato.lightning.viewmodel.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.activity.disconnectedcompany.DisconnectedCompanySendCodeActivity
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.dialogs.ActionDialog
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.ItemViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The company's more settings (the company tab opens it with INTENT_AUTO_CONFIRM and
 * INTENT_AUTO_COMPLETE, 1 on): automatic confirmation and completion, each switched in a dialog
 * (-111, 1), and leaving (dissolving) the company (-89): a code goes to the administrator's phone,
 * entered on the program's own page.
 */
@UseBridge
class MoreSettingViewModel(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    /**
     * Only the extra value 1 shows as enabled; a missing extra or any other number shows as
     * disabled.
     */
    private val autoConfirm = row(R.string.auto_confirm, 20, getIntentExtra<Int>("INTENT_AUTO_CONFIRM", 0) == 1, Message(-111))
    private val autoComplete = row(R.string.auto_confirm_complete, 20, getIntentExtra<Int>("INTENT_AUTO_COMPLETE", 0) == 1, Message(1))
    /**
     * The leave row gets null for on, so it shows no enabled or disabled hint.
     */
    private val rows = mutableListOf<MultiItemEntity>(autoConfirm, autoComplete,
            row(R.string.logout_company, 21, null, Message(-89)))

    init {
        pageModel.setTitle(R.string.more_settings)
    }

    /**
     * Inside apply, this is the row, so the label makes the view model send the message.
     */
    private fun row(label: Int, type: Int, on: Boolean?, message: Message) = ItemViewModel(getContext(), multiType = type).apply {
        leftText.set(stringRes(label))
        on?.let { hintText.set(onOff(it)) }
        onClick.set(View.OnClickListener { this@MoreSettingViewModel.sendMessage(message) })
    }

    private fun onOff(on: Boolean) = stringRes(if (on) R.string.enable else R.string.disable)

    /** The settings' lines. */
    fun settingRows() = rows

    /** Leaving the company: the code goes to the administrator's phone. */
    fun quitCompany() {
        LightningApi.quitCompany().bindLifecycle(this).subscribe {
            startActivity(DisconnectedCompanySendCodeActivity::class.java)
        }
    }

    /** Automatic confirmation on or off, chosen in the dialog. */
    fun setAutoConfirm(on: Boolean, dialog: ActionDialog) {
        // Nothing runs on failure, so the dialog stays open and the hint keeps its old text.
        LightningApi.setAutoConfirm(autoConfirm = on).bindLifecycle(this).subscribe { switched(autoConfirm, on, dialog) }
    }

    /** Automatic completion on or off, chosen in the dialog. */
    fun setAutoComplete(on: Boolean, dialog: ActionDialog) {
        LightningApi.setAutoConfirm(autoComplete = on).bindLifecycle(this).subscribe { switched(autoComplete, on, dialog) }
    }

    /**
     * The hint changes first, then the dialog is dismissed, then the opener is refreshed.
     */
    private fun switched(row: ItemViewModel, on: Boolean, dialog: ActionDialog) {
        row.hintText.set(onOff(on))
        dialog.dismiss()
        flushLastPage()
    }
}
