/*
 * A row for choosing an invoice that embeds a read-only, select-mode InvoicePackageItemViewModel
 * to show the choice. When an InvoiceChose event arrives through the EventBus @Subscribe handler,
 * the row either binds the chosen invoice and marks itself checked, or clears the invoice and
 * unchecks itself. In both cases it then reports the invoice, or null, to invoiceCallback. The
 * handler only receives events while this instance is registered with EventBus. The remaining
 * members are the names that the row's layout reads.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.view.View

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.domain.responses.InvoiceList
import cn.weldato.lightning.event.InvoiceChose

import org.greenrobot.eventbus.Subscribe

class InvoiceSelectItemViewModel(context: Context, val onClick: () -> Unit, val text: String) : ItemModel(context) {
    var invoiceCallback: ((invoice: InvoiceList.Invoice?) -> Unit)? = null

    override fun getVariableId(): Int = 19

    override fun getItemType(): Int = 28

    val isSelectable: Boolean = true

    init {
        initData()
    }

    var checkedState = ObservableBoolean(false)

    var count = ObservableInt(0)
    /**
     * 8 is View.GONE, so the embedded item's checkVisibility hides that control; the item is also
     * put in select and read-only mode.
     */
    var packageItem = ObservableField<InvoicePackageItemViewModel>(InvoicePackageItemViewModel(mContext).apply {
        checkVisibility = 8

        isSelectMode = true
        isReadOnly = true
    })

    private fun bindInvoice(invoice: InvoiceList.Invoice) {
        checkedState.set(true)

        // The embedded item is changed in place rather than replaced, so set() would not fire;
        // notifyChange makes the binding redraw it.
        packageItem.run {
            get()!!.bindInvoice(invoice)
            notifyChange()
        }
    }

    private fun clearInvoice() {
        checkedState.set(false)

        packageItem.run {
            get()!!.bindInvoice(null)
            notifyChange()
        }
    }

    @Subscribe
    fun onInvoiceChose(invoiceChose: InvoiceChose) {
        // A null invoice in the event means the choice was removed.
        if (invoiceChose.invoice != null)
            bindInvoice(invoiceChose.invoice)
        else
            clearInvoice()

        // Runs after the row state is updated, and is also called with null when the invoice is
        // cleared.
        invoiceCallback?.invoke(invoiceChose.invoice)
    }

    /* The row as its binding (layout_add_receipt) reads it: its title, whether it shows, whether an invoice is chosen (the invoice shows instead of the add button) and that invoice. */
    val title get() = text
    val visibility = ObservableInt(View.VISIBLE)
    val visible get() = checkedState
    val model get() = packageItem
}
