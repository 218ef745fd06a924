/*
 * Serves as the view model for one invoice row. It copies id, seller, total and date from an
 * InvoiceList.Invoice at construction or in bindInvoice, and uses -1 or R.string.empty when the
 * invoice or a field is null. The invoice state goes to an AmountViewModel child that the binding
 * shows as a tag. Flags set by the owner decide whether the check box shows, whether the row can
 * be deleted and where it was opened from. A click opens fragment type 12 in CommonActivity with
 * the id and those two flags.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableBoolean
import android.view.View

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.domain.responses.InvoiceList
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.others.AmountViewModel

@UseBridge
class InvoicePackageItemViewModel(context: Context,private var invoice: InvoiceList.Invoice? = null) : ItemModel(context) {
    /**
     * -1 both when there is no invoice and when its id is null.
     */
    private var invoiceId = invoice?.id ?: -1
    private var sellerName = invoice?.xfmc ?:context.getString(R.string.empty)
    private var totalAmount = invoice?.jshj ?:context.getString(R.string.empty)
    private var issueDate = invoice?.kprq ?:context.getString(R.string.empty)
    /**
     * With no invoice at construction, setState is not called here; bindInvoice calls it even with
     * null.
     */
    private val amount = AmountViewModel(context).also { amountModel ->
        invoice?.let {
          amountModel.setState(it.invoice_state)
        }
    }
    /**
     * Starts unchecked and is changed only through the observable returned by getSelected.
     */
    private val selected = ObservableBoolean(false)
    /**
     * Defaults to 0 until the owner calls setPosition; nothing here reads it.
     */
    private var position: Int = 0

     /**
      * Sent as "INTENT_CAN_DELETE" on click; it is separate from the deletable observable below.
      */
     private var canDelete = false

    private var fromReceiptRecord = false

    /* How a list that chooses invoices shows the row: its check box, and whether it only shows it. */
    var checkVisibility = View.VISIBLE
    /**
     * Set only through setCheckable; isReadOnly and enabled are likewise left for the owner and
     * the binding to use.
     */
    var isSelectMode = false
    var isReadOnly = false
    val enabled = ObservableBoolean(true)

    fun setCheckable(checkable: Boolean) {
        isSelectMode = checkable
    }

    fun getInvoice() = invoice

    /**
     * Works the fields out again with the same fallbacks as construction, so the row can be reused
     * for another invoice. selected, position and the flags are not reset.
     */
    fun bindInvoice(invoice: InvoiceList.Invoice?) {
        this.invoice = invoice
        invoiceId = invoice?.id ?: -1
        sellerName = invoice?.xfmc ?:getContext().getString(R.string.empty)
        totalAmount = invoice?.jshj ?:getContext().getString(R.string.empty)
        issueDate = invoice?.kprq ?:getContext().getString(R.string.empty)
        amount.setState(invoice?.invoice_state)
    }

    fun getInvoiceId() = invoiceId

    fun getSellerName() = sellerName

    fun getTotalAmount() = totalAmount

    fun getIssueDate() = issueDate


    fun getAmount() = amount

    fun getSelected() = selected

    fun setPosition(position: Int) {
        this.position = position
    }

    fun getPosition() = position

    fun setCanDelete(canDelete: Boolean) {
        this.canDelete = canDelete
    }

    fun setFromReceiptRecord(fromRecord: Boolean) {
        fromReceiptRecord = fromRecord
    }

    /**
     * Starts true and is independent of canDelete, which only travels in the click extras.
     */
    private val deletable = ObservableBoolean(true)

    fun getDeletable() = deletable

    override fun onItemClick() {
        super.onItemClick()
        // Both flags are read at click time, so setters called after construction still take
        // effect.
        startActivity(CommonActivity::class.java,
                "KEY_FRAGMENT_TYPE" to 12,
                "intent_invoice_id" to invoiceId,
                "INTENT_FROM_RECEIPT_RECORD" to fromReceiptRecord,
                "INTENT_CAN_DELETE" to canDelete)
    }

    override fun getVariableId() = 19

    override fun getItemType() = 39

    companion object

    /* The row as its binding (item_invoice_package) reads it: the seller, the total, the date, the state tag and the check box. */
    val firstText get() = sellerName
    val secondText get() = totalAmount
    val thirdText get() = issueDate
    val amountViewModel get() = amount
    val checkBoxVisibility get() = checkVisibility
}
