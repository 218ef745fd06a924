/*
 * Row with item type -1 and binding variable 19 holding a name and a hint, both starting as the
 * R.string.empty resource.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R

class TwoFieldItemViewModel(context: Context) : ItemModel(context) {
    override fun getItemType() = -1
    override fun getVariableId() = 19

    var name = context.getString(R.string.empty)
    var hint = context.getString(R.string.empty)

}
