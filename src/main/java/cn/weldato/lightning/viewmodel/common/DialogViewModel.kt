/*
 * Backs a text action of the title bar with observable fields for its binding. It implements
 * ActionBinder by storing the action passed to setOnAction, which getOnClick returns. titleField
 * and text() return the same field as text.
 */
package cn.weldato.lightning.viewmodel.common

import android.databinding.ObservableField
import android.view.View

import cn.weldato.lightning.R
import cn.weldato.lightning.util.dimenRes

/** A text action of the title bar (layout toolbar_text): its text, size, visibility and what a click does. */
class DialogViewModel : ActionBinder {
    val text = ObservableField<String>()
    /**
     * Starts at the contentTextSize dimension, read once when the model is created.
     */
    val textSize = ObservableField<Float>(dimenRes(R.dimen.contentTextSize))
    val visibility = ObservableField<Int>(View.VISIBLE)
    private var click: (() -> Unit)? = null

    val titleField get() = text

    fun text() = text

    fun getOnClick() = click

    override val iconRes = ObservableField<Int>()

    /**
     * Reads the text on each access; an unset text gives an empty title.
     */
    override val title: String get() = text.get() ?: ""

    override val textColor = ObservableField<Int>()

    override val backgroundColor = ObservableField<Int>()

    override val layoutRes = R.layout.toolbar_text

    override fun setOnAction(action: () -> Unit) {
        click = action
    }
}
