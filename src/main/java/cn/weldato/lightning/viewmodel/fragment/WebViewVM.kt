/*
 * Exposes the address, the title and two visibility values that a web page layout binds to. The
 * page starts visible and the notice panel starts hidden.
 */
package cn.weldato.lightning.viewmodel.fragment

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.view.View
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.base.BaseViewModel

/**
 * A web page in the app (INTENT_URL, titled INTENT_TITLE): the page shows the address; its close
 * button ends the page, and the notice panel under it closes with its own button.
 */
@UseBridge
class WebViewVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    /** The page's visibility. */
    val firstIntChanged = ObservableInt(View.VISIBLE)

    /** The notice panel's visibility. */
    val secondIntChanged = ObservableInt(View.GONE)

    /** The address the page loads. */
    val stringChanged = ObservableField<String>(getIntentExtra<String>("INTENT_URL"))

    init {
        // A missing title extra shows an empty title.
        pageModel.setTitle(getIntentExtra<String>("INTENT_TITLE") ?: "")
    }

    fun onDeleteClick() = finish()

    /**
     * Hides only the panel; the page itself stays.
     */
    fun onClearClick() = secondIntChanged.set(View.GONE)
}
