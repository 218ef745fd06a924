/*
 * Wraps a User as a list row with observable realname and permissions fields. A callback on the
 * user field copies the new user's real name and its admin, cashier and observer flags into those
 * fields each time user is set, so setting user is what refreshes them.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.Observable
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.domain.responses.old.User
import cn.weldato.lightning.util.orFalse
import cn.weldato.lightning.viewmodel.others.RoleViewModel

class UserItem(context: Context, user: User, val onDelete: () -> Unit) : ItemModel(context) {

    val user: ObservableField<User> = ObservableField(user)

    val realname: ObservableField<String> = ObservableField(user.realname)

    val permissions: ObservableField<RoleViewModel>

    init {
        // Each flag passes through orFalse; isActive starts true and the callback never changes
        // it.
        permissions = ObservableField(RoleViewModel(
                isAdmin = user.is_admin.orFalse(),
                isCashier = user.is_cashier.orFalse(),
                isObserver = user.is_observer.orFalse(),
                isActive = true
        ))

        this.user.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // If user is set to null, the previous name and roles stay as they were.
                this@UserItem.user.get()?.let {
                    realname.set(it.realname)
                    permissions.get()!!.admin.set(it.is_admin.orFalse())
                    permissions.get()!!.cashier.set(it.is_cashier.orFalse())
                    permissions.get()!!.observer.set(it.is_observer.orFalse())
                }
            }
        })
    }

    /* The names the amount-limit row's binding reads. */
    val name get() = realname
    val role get() = permissions
    val onClick get() = onDelete

    override fun getVariableId() = Integer.valueOf(19)!!

    override fun getItemType() = Integer.valueOf(-1)!!
}
