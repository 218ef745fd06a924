/*
 * Holds a drawable resource id in an observable for binding, and reports the fixed action 20.
 */
package cn.weldato.lightning.viewmodel.others

import android.content.Context
import android.databinding.ObservableInt
import android.support.annotation.DrawableRes
import cn.ixmevan.basiclib.callback.ActionSource
import cn.ixmevan.basiclib.viewmodel.ViewModelHost

class IconViewModel(context: Context, @DrawableRes srcRes: Int) : ViewModelHost(context), ActionSource {

    /**
     * Starts from the constructor's resource id; a later set() on it is pushed to bound views.
     */
    val iconRes = ObservableInt(srcRes)

    override val action: Int
        get() = 20

    companion object

    /** The icon as the empty page's binding (layout_empty_page) reads it. */
    val iconColor get() = iconRes
}
