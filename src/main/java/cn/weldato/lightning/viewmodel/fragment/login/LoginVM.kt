package cn.weldato.lightning.viewmodel.fragment.login

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.activity.HomeActivity
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.ClipboardHelper
import cn.weldato.lightning.utils.ValidateUtils as Validator
import cn.weldato.lightning.util.drawableRes
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.GlobalViewModel.UserSession
import cn.weldato.lightning.viewmodel.base.ViewModelUtils

/**
 *
 * Login page, using an email address or phone number and a password.
 *
 */
@UseBridge
class LoginVM(context: Context, intent: Intent) : ViewModelUtils(context, intent) {
    val userIcon = drawableRes(R.mipmap.ic_login_username)!!
    val passwordIcon = drawableRes(R.mipmap.ic_login_password)!!
    /**
     * Pre-filled with the last saved username from the session.
     */
    val username = ObservableField(UserSession.username().get())
    val password = ObservableField("")
    val loading = ObservableField(false)

    /* The names its binding (fragment_login) reads. */
    val account get() = username
    val accountDrawable get() = userIcon
    val passwordDrawable get() = passwordIcon
    val loginEnabled = ObservableField(true)

    override fun onCreate() {
        super.onCreate()

        // The clipboard is checked each time the page is created.
        ClipboardHelper.checkClipboard(context)
    }

    /**
     *  open the forgot password page
     */
        fun openForgetPassword() {
        openActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 47)
    }

    /**
     *  open the register page
     */
        fun openRegister() {
        openActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 49)
    }

    /**
     * login
     * 1, check if username and password are valid.Validate by Validator.Then call rest service.
     * 2, on success save the user info; without a company open the next CommonActivity page, otherwise jump to HomeActivity and close this page.
     */
    fun login() {

        val username = username.get()
        val password = password.get()
        // The message differs from EmailLoginVM, but the rule is the same: non-empty, and either
        // an email or a phone number.
        if (username.isNullOrEmpty() || !Validator.isEmail(username ?: "") && !Validator.isPhone(username ?: "")) {
            showMessage(stringRes(R.string.please_enter_username))
            return
        } else if (password.isNullOrEmpty()) {
            showMessage(stringRes(R.string.please_enter_password))
            return
        }

        // username and password are smart-cast to non-null by the early returns above.
        LightningApi.login(username, password)
                .compose(this).showDialog(false)
                .doOnSubscribe { loading.set(true) }
                .doFinally { loading.set(false) }
                .subscribe {
                    // The !! throws if the response has no data; the user info is saved before
                    // navigating, so the next page sees it.
                    UserSession.saveUserInfo(it.domain.data!!, username)
                    // Without a company the user is sent to another CommonActivity page and this
                    // page stays open; with a company, HomeActivity opens and this page closes.
                    if (it.domain.data?.company == null) openActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 51) else { openActivity(HomeActivity::class.java); finish() }
                }
    }

    companion object
}
