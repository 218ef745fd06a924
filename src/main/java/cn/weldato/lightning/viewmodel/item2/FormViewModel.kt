package cn.weldato.lightning.viewmodel.item2

import android.content.Context
import android.databinding.ObservableField
import android.view.View
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.viewmodel.others.AmountViewModel

/**
 * Form item whose fields start from the R.string.empty resource; the nested picker is a separate
 * AmountViewModel built on the same context.
 */
class FormViewModel(context: Context) : ItemModel(context) {
    companion object {
    }

//region Visibility
    var visibility = View.GONE
//endregion Visibility

    val name = ObservableField(mContext.getString(R.string.empty))

    val phone = ObservableField(mContext.getString(R.string.empty))

    val email = ObservableField(mContext.getString(R.string.empty))

    val address = ObservableField(mContext.getString(R.string.empty))

    val note = ObservableField(mContext.getString(R.string.empty))

    /**
     * One picker per form instance, created eagerly when the item is constructed.
     */
    val picker = AmountViewModel(mContext)

    override fun getItemType() = -1

    override fun getVariableId() = 15

    /* The head of a loan's detail as its binding (head_borrow_applay_detail) reads it: the amount, the action, the date applied, the state (a click copies it), and the tag with its visibility. */
    val totalAmount = ObservableField(mContext.getString(R.string.empty))
    val actionTxt = ObservableField(mContext.getString(R.string.empty))
    val applyTime = ObservableField(mContext.getString(R.string.empty))
    val status = ObservableField(mContext.getString(R.string.empty))
    val tagsListKeysEmptyUi get() = picker
    val tagsListKeysEmptyUiVisibility get() = visibility
}
