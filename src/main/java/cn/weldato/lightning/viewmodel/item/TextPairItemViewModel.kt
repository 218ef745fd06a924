/*
 * Holds two observable strings, title and subtitle, for binding.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ViewModelHost

class TextPairItemViewModel(mContext: Context) : ViewModelHost(mContext) {

    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
}
