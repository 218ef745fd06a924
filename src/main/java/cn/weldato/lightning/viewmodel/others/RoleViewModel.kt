package cn.weldato.lightning.viewmodel.others

import android.databinding.ObservableField

/**
 * The four role flags are independent; nothing here stops several being true together.
 */
class RoleViewModel(isAdmin: Boolean = false, isCashier: Boolean = false, isObserver: Boolean = false, isActive: Boolean = false) {
    val admin = ObservableField(isAdmin)
    val cashier = ObservableField(isCashier)
    val observer = ObservableField(isObserver)
    val active = ObservableField(isActive)
}
