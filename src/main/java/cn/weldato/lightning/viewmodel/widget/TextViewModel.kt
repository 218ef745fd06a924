/*
 * Holds an observable text and visibility, starting VISIBLE with no text, plus an optional click
 * callback that is null by default.
 */
package cn.weldato.lightning.viewmodel.widget

import android.databinding.ObservableField
import android.view.View

/** A text in a bar: what it says, its View visibility, and what a click on it runs. */
class TextViewModel(var onClick: (() -> Unit)? = null) {
    val observableText = ObservableField<String>()
    val observableVisible = ObservableField<Int>(View.VISIBLE)
}
