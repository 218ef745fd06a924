/*
 * Holds the range's two dates as observable strings, so bound views follow changes. The icon and
 * the click callbacks are plain nullable properties, and each is null until set.
 */
package cn.weldato.lightning.viewmodel.item

import android.databinding.ObservableField
import android.graphics.drawable.Drawable

/**
 * The date range of the filter drawer: its two dates (title, subtitle), the icon beside them and
 * what a click on the first or the second date runs.
 */
class FilterDrawerDateItem(
        var drawable: Drawable? = null,
        var firstClick: (() -> Unit)? = null,
        var secondClick: (() -> Unit)? = null) {
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
}
