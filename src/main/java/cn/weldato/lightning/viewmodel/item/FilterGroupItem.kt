/*
 * Holds a filter section's state: observable title, checked and visibility values, plus its name
 * and two nullable callbacks. The section listener receives the group itself, so one handler can
 * serve every section.
 */
package cn.weldato.lightning.viewmodel.item

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.view.View

/**
 * A section of the filter drawer: its name, the title that tells what is chosen in it, whether
 * all of it is checked, the visibility of its choices, and what a click on the section or on its
 * expander runs.
 */
class FilterGroupItem(
        var name: String? = null,
        var onSectionClickedListener: ((FilterGroupItem) -> Unit)? = null,
        var onExpandClickedListener: (() -> Unit)? = null) {
    val title = ObservableField<String>()
    val checked = ObservableBoolean()
    /**
     * Starts as GONE, so the choices stay collapsed until something sets them to VISIBLE.
     */
    val visibility = ObservableInt(View.GONE)
}
