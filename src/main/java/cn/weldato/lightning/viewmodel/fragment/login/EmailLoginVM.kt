package cn.weldato.lightning.viewmodel.fragment.login

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.utils.ValidateUtils as Validator
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel

/**
 *
 * Email login page, using an email address or phone number and a password.
 *
 */
@UseBridge
class EmailLoginVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    val username = ObservableField(stringRes(R.string.empty))
    val password = ObservableField(stringRes(R.string.empty))
    val loading = ObservableField(false)

    override fun onCreate() {
        super.onCreate()
        toolbar.setTitle(R.string.title_import_from_email)
    }

    /**
     * login
     * 1, check if username and password are valid.Validate by Validator.Then call rest service.
     * 2, on success open the next CommonActivity page and close this one.
     */
    fun login() {
        val username = username.get()
        val password = password.get()
        // Blank input fails first; otherwise the name must pass either the email check or the
        // phone check, since && binds tighter than ||.
        if (username.isNullOrEmpty() || !Validator.isEmail(username ?: "") && !Validator.isPhone(username ?: "")) {
            showMessage(stringRes(R.string.please_enter_email))
            return
        } else if (password.isNullOrEmpty()) {
            showMessage(stringRes(R.string.please_enter_password))
            return
        }

        // Both values are non-null here because the checks above returned on null or empty.
        LightningApi.updateUsernamePassword(username!!, password!!)
                .compose(this).showDialog(false)
                .doOnSubscribe { loading.set(true) }
                .doFinally { loading.set(false) }
                .subscribe { openActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 69);finish() }
    }

    companion object

}
