package cn.weldato.lightning.viewmodel.item

import android.view.View

/**
 * A row of two labels with their values, and a second such row below it. The second row and each
 * of its halves are shown or hidden by their View visibility; the highlights are what the second
 * label and value show woven in colour.
 */
class InfoRowItem(
        var firstLabel: String? = null,
        var firstValue: String? = null,
        var secondLabel: String? = null,
        var secondValue: String? = null,
        var secondLabelHighlight: String? = null,
        var secondValueHighlight: String? = null,
        var secondRowVisibility: Int = View.GONE,
        var secondLabelVisibility: Int = View.VISIBLE,
        var secondValueVisibility: Int = View.VISIBLE)
