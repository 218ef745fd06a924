/*
 * Form row with several display strings, an edit flag and a change callback that fires after each
 * item click.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R

class FormItemViewModel(context: Context) : ItemModel(context) {


    override fun getItemType() = 0x4
    override fun getVariableId() = 19

    companion object

    var editable = false
    /**
     * With editable true and index 2 this returns false; with the default index -1 it simply
     * follows the flag.
     */
    fun canEdit() = editable && index != 2
    override fun onItemClick() {
        super.onItemClick()
        // Runs after the base click handling and does nothing when no callback is set.
        onChanged?.invoke()
    }

    var onChanged: (()->Unit)? = null
    var index = -1
    private var rank = -1

    var title: String = getContext().getString(R.string.empty)!!
    var subtitle: String = getContext().getString(R.string.empty)!!
    var hint: String = getContext().getString(R.string.empty)!!
    var summary: String = getContext().getString(R.string.empty)!!
    var note: String = getContext().getString(R.string.empty)!!
    var caption: String = getContext().getString(R.string.empty)!!
    var zeroText: String = getContext().getString(R.string.zero)!!
}
