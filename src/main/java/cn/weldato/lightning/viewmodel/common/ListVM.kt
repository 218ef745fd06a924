/*
 * Holds the search field's hint and current text as observable fields and passes each text change
 * to one optional query listener.
 */
package cn.weldato.lightning.viewmodel.common

import android.content.Context
import android.databinding.ObservableField

/** A search field (layout layout_search): its hint and text; a new text goes to the query listener. */
class ListVM(context: Context, hint: String) {
    val hint = ObservableField(hint)
    val text = ObservableField("")
    private var onQuery: ((CharSequence) -> Unit)? = null

    fun setOnQueryChanged(listener: (CharSequence) -> Unit) {
        onQuery = listener
    }

    /** The field's text changed (the search layout's text watcher calls it). */
    fun onQueryChanged(query: CharSequence) {
        // The text field is updated before the listener runs, so the listener can also read the
        // new text from it.
        text.set(query.toString())
        onQuery?.invoke(query)
    }
}
