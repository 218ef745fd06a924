package cn.weldato.lightning.component.view

import android.view.View

/**
 * One action a screen offers: its text, its text size (0: the view's own) and what a click does.
 */
class ActionItem(val text: String, val textSize: Float = 0f, val onClick: ((View) -> Unit)? = null)
