/*
 * Holds a title, an icon and a selected flag as observables for a bound content item.
 */
package cn.weldato.lightning.viewmodel.others

import android.content.Context
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import cn.ixmevan.basiclib.viewmodel.ViewModelHost

/**
 * All three fields start out null until a caller sets them.
 */
class ContentViewModel(mContext: Context) : ViewModelHost(mContext) {

    val title: ObservableField<String> = ObservableField()
    val icon: ObservableField<Drawable> = ObservableField()
    val selected: ObservableField<Boolean> = ObservableField()

}
