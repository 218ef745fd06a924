/*
 * Collects an old and a new password and sends them to LightningApi.changePassword. submit checks
 * both fields locally, shows a toast and stops at the first empty one, so the request is sent only
 * when both are non-empty. loading is true while the request runs. On success, a success message
 * is shown and the screen finishes.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.drawableRes
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel

@UseBridge
class PasswordResetVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    val icon: Drawable = drawableRes(R.mipmap.ic_login_password)!!
    val newPassword: ObservableField<String> = ObservableField("")
    val oldPassword: ObservableField<String> = ObservableField("")
    val loading: ObservableField<Boolean> = ObservableField(false)

    init {
        toolbar.setTitle(R.string.login_password)
    }

    fun submit() {
        // The old password is checked before the new one, so with both empty only the old-password
        // prompt appears.
        if (oldPassword.get().isNullOrEmpty()) {
            showToast(stringRes(R.string.please_enter_old_password))
            return
        }
        if (newPassword.get().isNullOrEmpty()) {
            showToast(stringRes(R.string.please_enter_new_password))
            return
        }
        LightningApi.changePassword(oldPassword.get(), newPassword.get())
                .bindTo(this)
                .showProgress(false)
                .doOnStart { loading.set(true) }
                .doOnFinish { loading.set(false) }
                .subscribe({
                    showSuccess { finish() }
                })
    }

    companion object
}
