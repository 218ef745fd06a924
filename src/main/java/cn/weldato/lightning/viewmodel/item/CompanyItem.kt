/*
 * Wraps one Company for the switcher. The name goes into an observable title, the count is copied
 * once at construction, and a click is passed on to whatever action the screen set.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.domain.responses.old.Company

/** A company of the company switcher (layout round_text): its name, its count, and what a click does. */
class CompanyItem(context: Context, company: Company) : ItemModel(context) {
    val title = ObservableField(company.name)
    val value = company.count
    private var click: (() -> Unit)? = null

    fun getOnClick() = click

    fun setOnClick(action: () -> Unit) {
        click = action
    }

    override fun onItemClick() {
        // With no action set, a click does nothing instead of failing.
        click?.invoke()
    }

    override fun getItemType() = 41

    override fun getVariableId() = 19
}
