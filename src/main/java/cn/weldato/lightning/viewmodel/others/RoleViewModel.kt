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

    /** The names the role tags' binding (view_user_role_tags) reads the flags by, in the same order; the last tag shows while not active. */
    val isMe get() = admin

    val isBlocked get() = cashier

    val isCreator get() = observer

    val isFollowing get() = active
}
