/*
 * Holds a choice's label and callback; selected starts false and is observable, so the view
 * follows changes.
 */
package cn.weldato.lightning.viewmodel.item

import android.databinding.ObservableField

/** One choice of a section of the filter drawer, whether it is selected, and what a click runs. */
class FilterSubItem(var title: String? = null, var onClickedListener: (() -> Unit)? = null) {
    val selected = ObservableField<Boolean>(false)
}
