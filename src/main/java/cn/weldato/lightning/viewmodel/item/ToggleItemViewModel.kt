/*
 * Builds an ItemViewModel row from a name, an enabled flag and a click listener: the name becomes
 * the left text and the flag picks the enabled or disabled string as hint. The row is usable only
 * if the user session reports being logged in at construction time.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField
import android.view.View
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.utils.ResourceUtils
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.common.ItemViewModel

class ToggleItemViewModel(mContext: Context, enabled: Boolean, name:String, onClick: View.OnClickListener) : ItemModel(mContext)
{
    override fun getItemType(): Int  = unknownType
    override fun getVariableId(): Int = 19

    companion object {
        const val unknownType = -1
    }
    val model :ItemViewModel

    init {
        val title=ObservableField<CharSequence>(name)
        val content = if(enabled) ResourceUtils.getString(mContext,R.string.enabled) else ResourceUtils.getString(mContext,R.string.disabled)
        val subTitle = ObservableField<CharSequence>(content)
        val extra=ObservableField<View.OnClickListener>(onClick)
        // Login state is read once here; == true makes a null state count as logged out.
        model = ItemViewModel(mContext,
                hintText = subTitle, leftText = title,
                enabled = GlobalViewModel.userSession.getLoginState().get() == true,
                onClick = extra)
        model.enabled = GlobalViewModel.userSession.getLoginState().get() == true
    }


}
