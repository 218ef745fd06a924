package cn.weldato.lightning.viewmodel.common

import android.content.Context
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.graphics.drawable.Drawable
import android.view.View

import cn.weldato.lightning.R

/** An icon action of the title bar (layout toolbar_image_icon): the icon, its size, place and look, and what a click does. */
class MessageBarItem(context: Context) : ActionBinder {
    val icon = ObservableField<Drawable>()
    val iconSize = ObservableInt()
    val gravity = ObservableInt()
    val textSize = ObservableInt()
    val marginStart = ObservableInt()
    val marginEnd = ObservableInt()
    val visibility = ObservableInt(View.VISIBLE)
    private var click: (() -> Unit)? = null

    fun icon() = icon

    fun getOnClick() = click

    override val iconRes = ObservableField<Int>()

    override val title = ""

    override val textColor = ObservableField<Int>()

    override val backgroundColor = ObservableField<Int>()

    val background get() = backgroundColor

    override val layoutRes = R.layout.toolbar_image_icon

    override fun setOnAction(action: () -> Unit) {
        click = action
    }
}
