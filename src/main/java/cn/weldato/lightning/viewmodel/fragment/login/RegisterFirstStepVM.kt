/*
 * Drives the first registration step: it checks the phone number, requests a verification code,
 * and counts down before another request is allowed. It also checks the entered code with the
 * server and then opens the next page. Text inputs, loading flags, button text and the agreement
 * checkbox are all observable fields the layout binds to. The alias getters expose these same
 * field objects under the names the layout uses. sendVerifyCode starts a once-per-second timer on
 * the main thread, and the timer's own tick handler stops it.
 */
package cn.weldato.lightning.viewmodel.fragment.login

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import cn.weldato.lightning.R
import cn.weldato.lightning.api.AppConfig
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.utils.ValidateUtils
import cn.weldato.lightning.utils.ResourceUtils
import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import cn.weldato.lightning.viewmodel.others.CheckBoxViewModel
import cn.weldato.lightning.viewmodel.others.StepIndicatorViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@UseBridge
class RegisterFirstStepVM(context: Context, intent: Intent) : ViewModelUtils(context, intent) {
    val usernameIcon: Drawable = ResourceUtils.getDrawable(this, R.mipmap.ic_login_username)!!
    val verifyIcon: Drawable = ResourceUtils.getDrawable(this, R.mipmap.ic_login_verify)!!
    /**
     * Both inputs start as empty strings, so an untouched form fails the isNullOrEmpty checks in
     * register and sendVerifyCode.
     */
    val phoneNum = ObservableField<String>("")
    val verifyCode = ObservableField<String>("")
    /**
     * Each flag is set true when its request starts and false when it finishes, so the layout can
     * show progress per action.
     */
    val sendingCode = ObservableField<Boolean>(false)
    val loading = ObservableField<Boolean>(false)
    val verifyButtonText = ObservableField<String>(ResourceUtils.getString(this,
            R.string.get_verify_code))
    /**
     * Set false on each countdown tick with time left, and true again once the count reaches zero.
     */
    val verifyButtonEnabled = ObservableField<Boolean>(true)
    val navigationHelper = StepIndicatorViewModel(1, context)
    /**
     * The checkbox alpha is 0.8 while unchecked and 1 once agreed; toggleAgreement keeps it in
     * step with the checkbox.
     */
    val checkboxAlpha = ObservableField<Float>(0.8f)
    val agreementChecked = ObservableField<Boolean>(false)
    /**
     * The checkbox model starts disabled, and its click handler routes to toggleAgreement, which
     * updates the checkbox, its alpha and agreementChecked together.
     */
    val agreement = CheckBoxViewModel().apply {
        enabled.set(false)
        setOnClick {
            toggleAgreement()
        }
    }

    /* The names its binding (register_first_step) reads. */
    val phone get() = phoneNum
    /**
     * Each getter returns the same field object, not a copy, so a write through either name
     * updates both; enableField and sendEnabled share verifyButtonEnabled, and agree and
     * visibleField share agreementChecked.
     */
    val pwdIcon get() = usernameIcon
    val codeIcon get() = verifyIcon
    val enableField get() = verifyButtonEnabled
    val sendEnabled get() = verifyButtonEnabled
    val agree get() = agreementChecked
    val visibleField get() = agreementChecked
    val checkerVM get() = agreement
    val stepHorzVM get() = navigationHelper
    val progress get() = checkboxAlpha

    fun close() {
        finish()
    }

    /**
     * Exposed to the activity bridge under this action; the override only delegates to the base
     * class.
     */
    @EventMethod(action = -6)
    override fun finish() {
        super.finish()
    }

    fun toggleAgreement() {
        // The !! requires the checkbox's checked field to hold a value; its negation becomes the
        // new state for all three fields.
        val checked = !agreement.checked.get()!!
        agreement.checked.set(checked)
        checkboxAlpha.set(if (checked) 1f else 0.8f)
        agreementChecked.set(checked)
    }

    fun register() {
        // An empty number shows the same toast as a malformed one, and isValidPhone is only
        // reached when the number is non-empty.
        if (phoneNum.get().isNullOrEmpty() || !ValidateUtils.isValidPhone(phoneNum.get()!!)) {
            showToast(ResourceUtils.getString(this,
                    R.string.please_enter_phone_num))
        } else if (verifyCode.get().isNullOrEmpty()) {
            showToast(ResourceUtils.getString(this,
                    R.string.please_enter_verify_code))
        } else {
            // Only reached with a valid phone and a non-empty code. On success it opens
            // CommonActivity with fragment type 50, passing the code and the phone as the
            // username, both read when the callback runs.
            LightningApi.checkVerifyCode(phoneNum.get(), verifyCode.get())
                    .bindUntil(this)
                    .showLoading(false)
                    .onStart { loading.set(true) }
                    .onFinish { loading.set(false) }
                    .subscribe {
                        startPage(CommonActivity::class.java,
                                "KEY_FRAGMENT_TYPE" to 50,
                                "INTENT_CODE" to verifyCode.get(),
                                "INTENT_USERNAME" to phoneNum.get())
                    }
        }
    }

    fun sendVerifyCode() {
        if (phoneNum.get().isNullOrEmpty() || !ValidateUtils.isValidPhone(phoneNum.get()!!)) {
            showToast(ResourceUtils.getString(this,
                    R.string.please_enter_phone_num))
        } else {
            // The countdown starts only after checkUsername succeeds.
            LightningApi.checkUsername(phoneNum.get()).bindUntil(this)
                    .showLoading(false)
                    .onStart { sendingCode.set(true) }
                    .onFinish { sendingCode.set(false) }
                    .subscribe {
                        // count down before another code can be requested
                        var timer: Disposable? = null
                        // The timer is registered with the composite from disposables() as well as
                        // kept in timer.
                        val compositeDisposable = disposables()
                        val subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS,
                                AndroidSchedulers.mainThread())
                                .subscribe { tick ->
                                    val remain = AppConfig.timeoutSeconds - tick
                                    if (remain <= 0L) {
                                        verifyButtonText.set(
                                                ResourceUtils.getString(this@RegisterFirstStepVM,
                                                        R.string.get_verify_code))
                                        verifyButtonEnabled.set(true)
                                        timer?.dispose()
                                    } else {
                                        verifyButtonText.set("$remain S")
                                        verifyButtonEnabled.set(false)
                                    }
                                    // Cleared on every tick, not only at the end.
                                    sendingCode.set(false)
                                }
                        // timer is assigned after subscribe returns, which lets the tick handler
                        // dispose its own subscription when the count reaches zero.
                        timer = subscription
                        compositeDisposable.add(subscription)
                    }
        }
    }

    companion object
}
