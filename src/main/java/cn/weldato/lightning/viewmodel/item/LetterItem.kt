/*
 * A top-level (level 0) header entry in an expandable multi-type list, carrying a letter that
 * getLetter returns, with a fixed item type.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import cn.ixmevan.basiclib.viewmodel.ExpandItemBaseViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity

class LetterItem(mContext: Context, private val letter: String) : ExpandItemBaseViewModel(mContext),
    MultiItemEntity {

    fun getLetter() = letter

    override fun getVariableId() = Integer.valueOf(19)!!

    override fun getItemType() = Integer.valueOf(16)!!

    override fun getLevel() = 0
}
