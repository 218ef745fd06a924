/*
 * Backs an icon action of the title bar with observable fields for the icon, its size, the four
 * paddings of both the icon and the content, the visibility of the content and the badge, gravity
 * and text size. Several properties are second names for those fields, so a model that writes
 * marginStart is writing iconPaddingStart. The action passed to setOnAction is what getOnClick
 * returns; the touch listener is a plain property read as it is.
 */
package cn.weldato.lightning.viewmodel.common

import android.content.Context
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import android.view.View

import cn.weldato.lightning.R

/**
 * An icon action of the title bar (layout toolbar_image_icon): the icon, its size and paddings,
 * the content's paddings and whether it shows, a badge (secondary), and what a click does.
 */
class MessageBarItem(context: Context) : ActionBinder {
    val image = ObservableField<Drawable>()
    val iconSize = ObservableField<Int>()
    /**
     * The paddings start at 0, while iconSize, gravity and textSize start unset.
     */
    val iconPaddingStart = ObservableField(0)
    val iconPaddingEnd = ObservableField(0)
    val iconPaddingTop = ObservableField(0)
    val iconPaddingBottom = ObservableField(0)
    val contentPaddingStart = ObservableField(0)
    val contentPaddingEnd = ObservableField(0)
    val contentPaddingTop = ObservableField(0)
    val contentPaddingBottom = ObservableField(0)
    val contentVisibility = ObservableField(View.VISIBLE)
    /**
     * The badge starts hidden and the content starts shown.
     */
    val secondaryVisibility = ObservableField(View.GONE)
    val gravity = ObservableField<Int>()
    val textSize = ObservableField<Int>()
    var onTouchListener: View.OnTouchListener? = null
    private var click: (() -> Unit)? = null

    /* The names the models set them under. */
    val icon get() = image
    fun icon() = image
    val marginStart get() = iconPaddingStart
    val marginEnd get() = iconPaddingEnd
    val visibility get() = contentVisibility
    /**
     * background is backgroundColor under another name. It is declared first, but as a getter it
     * only reads the field when used.
     */
    val background get() = backgroundColor

    fun getOnClick() = click

    override val iconRes = ObservableField<Int>()

    /**
     * An icon action has no title text, so its title is always empty.
     */
    override val title = ""

    override val textColor = ObservableField<Int>()

    override val backgroundColor = ObservableField<Int>()

    override val layoutRes = R.layout.toolbar_image_icon

    override fun setOnAction(action: () -> Unit) {
        click = action
    }
}
