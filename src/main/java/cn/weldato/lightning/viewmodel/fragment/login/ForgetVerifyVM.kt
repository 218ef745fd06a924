/*
 * Backs the forgot-password form: a username (email or phone), a verification code, and flags for
 * the view. sendVerifyCode checks the username and asks the server to send a code. On success it
 * runs a once-per-second countdown on the main thread that disables the code button and shows the
 * seconds left. submit checks both fields and sends them to requestPasswordReset. On success it
 * opens CommonActivity with fragment type 48, passing the code and username, then closes this
 * page.
 */
package cn.weldato.lightning.viewmodel.fragment.login

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import cn.weldato.lightning.R
import cn.weldato.lightning.api.AppConfig
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.utils.ValidateUtils as Validator
import cn.weldato.lightning.util.drawableRes
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

/**
 *
 * Forgot password page, verifying the user with a code sent to the phone number or email.
 *
 */
@UseBridge
class ForgetVerifyVM(context: Context, intent: Intent) : ViewModelUtils(context, intent) {
    val userIcon = drawableRes(R.mipmap.ic_login_username)!!
    val verifyIcon = drawableRes(R.mipmap.ic_login_verify)!!
    val username = ObservableField("")
    val verifyCode = ObservableField("")
    val loading = ObservableField(false)
    /**
     * sending covers only the send request; the countdown afterwards drives codeText and
     * codeEnabled.
     */
    val sending = ObservableField(false)
    val codeText = ObservableField(stringRes(R.string.get_verify_code))
    val codeEnabled = ObservableField(true)

    /**
     * Checks that the username is valid and the verify code is not blank, then verifies the code and opens the reset password page.
     */
    fun submit() {
        // && binds tighter than ||, so a null or empty username fails the first test before the !!
        // is reached.
        if (username.get().isNullOrEmpty() || !Validator.isEmail(username.get()?:"") && !Validator.isPhone(username.get()!!)) {
            showMessage(stringRes(R.string.please_enter_phone_num))
            return
        } else if (verifyCode.get().isNullOrEmpty()) {
            showMessage(stringRes(R.string.please_enter_verify_code))
            return
        }

        // loading stays true from subscription until the request ends, whether it succeeds or
        // fails.
        LightningApi.requestPasswordReset(username.get(), verifyCode.get())
                .compose(this).showDialog(false)
                .doOnSubscribe { loading.set(true) }
                .doFinally { loading.set(false) }
                .subscribe { openActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 48, "INTENT_CODE" to verifyCode.get(), "INTENT_USERNAME" to username.get());finish() }
    }

    /**
     * send verify code to phone number or email, then count down until a new code can be requested
     */
    fun sendVerifyCode() {
        if (username.get().isNullOrEmpty() || !Validator.isEmail(username.get()?:"") && !Validator.isPhone(username.get()!!)) {
            showMessage(stringRes(R.string.please_enter_phone_num))
            return
        }

        LightningApi.sendVerifyCode(username.get())
                .compose(this).showDialog(false)
                .doOnSubscribe { sending.set(true) }
                .doFinally { sending.set(false) }
                .subscribe {
                    var cd: Disposable? = null
                    // The interval emits 0 at once, then 1, 2 and so on each second. Adding it to
                    // disposables stops it along with the view model.
                    disposables.add(Flowable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe {
                        // With timeoutSeconds 60, tick 0 shows "60 S" and tick 59 shows "1 S".
                        // Tick 60 restores the label and re-enables the button.
                        val t = AppConfig.timeoutSeconds - it
                        if (t <= 0) {
                            codeText.set(stringRes(R.string.get_verify_code))
                            codeEnabled.set(true)
                            // cd is the interval's own Disposable, assigned through apply, so the
                            // countdown ends itself on reaching zero.
                            cd?.dispose()
                        } else {
                            codeText.set("$t S")
                            codeEnabled.set(false)
                        }
                    }.apply { cd = this })
                }
    }

    companion object

}
