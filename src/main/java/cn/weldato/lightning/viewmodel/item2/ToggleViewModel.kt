/*
 * An item pairing an observable title with an observable on/off state that starts unchecked;
 * changes to either value notify the binding.
 */
package cn.weldato.lightning.viewmodel.item2

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R

class ToggleViewModel(context: Context) : ItemModel(context) {
    companion object {
    }

//region Title
    val title = ObservableField(mContext.getString(R.string.empty))
//endregion Title

    val checked = ObservableBoolean(false)

    override fun getItemType() = -1

    override fun getVariableId() = 15
}
