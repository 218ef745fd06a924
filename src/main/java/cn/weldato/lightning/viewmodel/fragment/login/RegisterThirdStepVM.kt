/*
 * Backs the third registration step, where the user either creates a company or submits a
 * six-character bind code. Creating a company saves the new company's name and its server id
 * globally, then opens the home screen and closes this page. A bind code is checked with the
 * server, then an approval-wait message is shown and the page closes. On resume, the global
 * session is checked unless the home screen has already been opened.
 */
package cn.weldato.lightning.viewmodel.fragment.login

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import android.text.InputFilter
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.activity.HomeActivity
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.utils.ResourceUtils
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import cn.weldato.lightning.viewmodel.others.StepIndicatorViewModel

@UseBridge
class RegisterThirdStepVM(context: Context, intent: Intent) : ViewModelUtils(context, intent) {
    /**
     * Set only by completeRegistration; once it is true, onResume stops calling checkSession.
     */
    private var homeOpened = false
    val logo: Drawable = ResourceUtils.getDrawable(this, R.mipmap.ic_launcher)!!
    /**
     * Both drawables load the same launcher mipmap.
     */
    val placeholderIcon: Drawable = ResourceUtils.getDrawable(this, R.mipmap.ic_launcher)!!
    val navigationHelper = StepIndicatorViewModel(3, context)
    val passwordVisible = ObservableField<Boolean>(false)
    val agreementChecked = ObservableField<Boolean>(false)
    val companyName = ObservableField<String>("")
    val bindCode = ObservableField<String>("")
    val companyLoading = ObservableField<Boolean>(false)
    val bindLoading = ObservableField<Boolean>(false)
    val maxLength = ObservableField<Int>(ResourceUtils.dpToPx(this, 20))
    /**
     * Bind code input is capped at 6 characters and upper-cased as typed, matching the length
     * check in submitBindCode.
     */
    val inputFilters = ObservableField<Array<InputFilter>>(
            arrayOf<InputFilter>(InputFilter.LengthFilter(6), InputFilter.AllCaps()))

    fun togglePasswordVisible() {
        passwordVisible.set(!passwordVisible.get()!!)
    }

    fun toggleAgreement() {
        agreementChecked.set(!agreementChecked.get()!!)
    }

    fun openCommonPage() {
        // Opens CommonActivity with fragment type 55.
        startPage(CommonActivity::class.java,
                "KEY_FRAGMENT_TYPE" to 55)
    }

    fun submitBindCode() {
        // Empty and wrong-length codes get separate toasts; for example, "AB12C" has length 5 and
        // gets the six-digit toast.
        if (bindCode.get().isNullOrEmpty()) {
            showToast(ResourceUtils.getString(this,
                    R.string.please_enter_bind_code))
        } else if (bindCode.get()!!.length != 6) {
            showToast(ResourceUtils.getString(this,
                    R.string.please_enter_six_digit_bind_code))
        } else {
            LightningApi.checkInviteCode(bindCode.get()!!).bindUntil(
                    this@RegisterThirdStepVM)
                    .showLoading(false)
                    .onStart { bindLoading.set(true) }
                    .onFinish { bindLoading.set(false) }
                    .subscribe(
                            {
                                // The page closes from the message's callback, not right after the
                                // request succeeds.
                                showMessage(ResourceUtils.getString(this,
                                        R.string.please_wait_for_admin_approval)) {
                                    finish()
                                }
                            }
                    )
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped after completeRegistration, so leaving for the home screen does not trigger
        // another session check.
        if (!homeOpened) {
            GlobalViewModel.checkSession()
        }
    }

    fun submitCompany() {
        val name = companyName.get()
        if (name.isNullOrEmpty()) {
            showToast(ResourceUtils.getString(this,
                    R.string.please_enter_company_name))
        } else {
            LightningApi.createCompany(name)
                    .bindUntil(this)
                    .showLoading(false)
                    .onStart { companyLoading.set(true) }
                    .onFinish { companyLoading.set(false) }
                    .subscribe { result ->
                        GlobalViewModel.saveCompany(name!!, result.body.data!!.id)
                        completeRegistration()
                    }
        }
    }

    fun completeRegistration() {
        // The flag is set before starting HomeActivity, so any later onResume of this page skips
        // the session check.
        homeOpened = true
        // jump to home page
        startPage(HomeActivity::class.java)
        finish()
    }

    companion object
}
