/*
 * Wraps one MessageData as observable title, subtitle, read flag and formatted time for binding,
 * and writes each change of the read flag back to the wrapped data. A hidden checkbox model and a
 * click callback complete the row.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.Observable
import android.databinding.ObservableField
import android.text.format.DateFormat
import android.view.View
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.fragment.MessageFragment.MessageItem as MessageData
import cn.weldato.lightning.viewmodel.others.CheckBoxViewModel
import java.util.Date

class MessageItemViewModel(context: Context, val data: MessageData) : ItemModel(context) {

    companion object {
        val unknownType = -1
    }

    val title=ObservableField<String>(data.title)
    val subTitle=ObservableField<String>(data.subTitle)
    val read=ObservableField<Boolean>(data.isRead)

    init {
        // keep the message's read flag in sync with the observable
        read.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // read must not be set to null, because !! throws on it.
                data.setIsRead(read.get()!!)
            }
        })
    }

    /**
     * timestamp is multiplied by 1000 to give milliseconds, so it is read as seconds; the text is
     * formatted once here and does not follow later changes.
     */
    val timeText=ObservableField<CharSequence>(DateFormat.format("MM-dd hh:mm", Date(data.timestamp*1000)))

    val actionItem=CheckBoxViewModel().apply { getVisibility().set(View.GONE) }
    override fun getItemType(): Int = unknownType
    override fun getVariableId(): Int = 19
    /**
     * Must be assigned before it is invoked, or the access throws.
     */
    lateinit var onClick: ()->Unit
}
