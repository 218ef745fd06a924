/*
 * Holds one action's label, optional text size and colour, and a single click handler chosen from
 * four equivalent parameters.
 */
package cn.weldato.lightning.component.view

import android.view.View

/**
 * One action a screen offers: its text, its text size (0: the view's own), its text colour (0: the
 * view's own) and what a click does (the models name it onClick, action, clickListener or
 * onViewClick).
 */
class ActionItem(val text: String, val textSize: Float = 0f, val color: Int = 0, onClick: ((View) -> Unit)? = null,
                 action: ((View) -> Unit)? = null, clickListener: ((View) -> Unit)? = null, onViewClick: ((View) -> Unit)? = null) {
    /**
     * The first non-null wins, in this order, so passing both onClick and action keeps onClick.
     * All four null leaves no handler.
     */
    val onClick = onClick ?: action ?: clickListener ?: onViewClick

    val textColor get() = color
}
