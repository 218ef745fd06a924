/*
 * Turns a CompanyUserTodo into a list row whose text is the real name followed by a smaller,
 * tinted "(username)". The companion supplies the item type, the binding variable id and the row
 * layout.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import cn.ixmevan.basiclib.tools.spannable
import cn.weldato.lightning.R
import cn.weldato.lightning.domain.responses.old.CompanyUserTodo
import cn.weldato.lightning.util.colorRes
import cn.weldato.lightning.viewmodel.common.ItemViewModel

class CompanyUserTodoItem(mContext: Context, private val user: CompanyUserTodo) : ItemViewModel(mContext) {

    fun getUser() = user

    init {
        // Real name followed by the smaller, tinted "(username)"
        text.set(spannable {
            append(user.realname)
            sized(12, true) {
                colored(colorRes(R.color.colorContentText)) {
                    append("(" + user.username + ")")
                }
            }
        }.build())
        // Every row starts checked, whatever the user's data.
        checkedState.set(true)
    }

    /**
     * The item type comes from itemType2, while getViewType is what serves as the binding variable
     * id.
     */
    override fun getItemType() = Companion.itemType2

    override fun getVariableId() = Companion.getViewType()

    companion object {

        fun getViewType() = 19

        fun getLayoutRes() = R.layout.item_left_text_right_something

        val itemType2 = 40
    }
}
