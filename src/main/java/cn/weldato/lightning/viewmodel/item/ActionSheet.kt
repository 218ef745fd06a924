package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableArrayList

import cn.weldato.lightning.component.view.ActionItem

/**
 * The actions a row offers in a sheet, in the order shown.
 */
class ActionSheet(val mContext: Context) {
    val items = ObservableArrayList<ActionItem>()

    /** The sheet's padding at its start and end, and above and below (px). */
    var startSpacing = 0
    var endSpacing = 0
    var verticalSpacing = 0
}
