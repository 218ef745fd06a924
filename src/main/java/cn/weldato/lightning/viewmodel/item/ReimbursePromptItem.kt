/*
 * A top-level expandable entry that pairs a primary-coloured reimburse checkable item with a
 * two-field status item. It can ask its listener to reload by sending message 0.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.support.v4.content.ContextCompat
import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.viewmodel.ExpandItemBaseViewModel
import cn.weldato.lightning.R

class ReimbursePromptItem(context: Context) : ExpandItemBaseViewModel(context) {

    /**
     * Plain values with defaults 1 and -1, set by whoever builds the item.
     */
    var mode: Int = 1
    var id: Int = -1

    var reimburse: CheckableItemViewModel = CheckableItemViewModel(context).apply {
        setTitleRes(R.string.prompt_reimburse)
        setTitleColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }
    var status = TwoFieldItemViewModel(context)

    override fun getItemType() = 0

    override fun getLevel() = 0

    override fun getVariableId() = 19

    /**
     * Goes through the base class's sendMessage, so only whatever handles message 0 there acts on
     * it.
     */
    fun requestReload() {
        sendMessage(Message(0))
    }
}
