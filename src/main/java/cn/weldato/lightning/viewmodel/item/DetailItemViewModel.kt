/*
 * Data-binding list item that exposes six text fields and two TextStyle arrays under binding
 * variable 19, reporting item type -1 from its companion constant.
 */
package cn.weldato.lightning.viewmodel.item

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle

class DetailItemViewModel protected constructor() : ItemModel(null) {
    override fun getItemType() = unknownType
    override fun getVariableId() = 19

    companion object {
        const val unknownType = -1
    }

    /**
     * Each lateinit property throws UninitializedPropertyAccessException if read before it is
     * assigned, and its private setter lets only this class assign it.
     */
    lateinit var title: String
        private set
    lateinit var subtitle: String
        private set
    lateinit var content: String
        private set
    lateinit var footer: String
        private set
    lateinit var date: String
        private set
    lateinit var status: String
        private set
    lateinit var items: Array<TextStyle>
        private set
    lateinit var options: Array<TextStyle>
        private set
}
