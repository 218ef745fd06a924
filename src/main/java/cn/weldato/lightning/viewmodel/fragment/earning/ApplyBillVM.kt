/*
 * Backs a screen for applying for an invoice against an income record. It reads the income id and
 * customer from the launching intent, fills display fields from that customer, and collects the
 * amount, invoice content, invoice type and delivery type from the user. Radio-group listeners
 * write numeric type codes, and a dialog of invoice contents, cached after the first non-null
 * fetch, sets the selected content, whose change callback rebuilds invoiceLabel. The toolbar
 * submit action validates, posts everything with any images from the view model given to
 * setImageVM, and on success refreshes the previous page and closes.
 */
package cn.weldato.lightning.viewmodel.fragment.earning

import android.content.Context
import android.content.Intent
import android.databinding.Observable
import android.databinding.ObservableField
import android.widget.RadioGroup
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.dialogs.SelectableItem
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.old.Customer
import cn.weldato.lightning.domain.responses.old.InvoiceContent
import cn.weldato.lightning.event.DialogListEvent
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.others.ExtraImageVM

@UseBridge
class ApplyBillVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {


    var payerName: ObservableField<String>
        private set
    var bankInfo: ObservableField<String>
        private set
    var contactInfo: ObservableField<String>
        private set
    var amount: ObservableField<String>
        private set
    val imageVM:ExtraImageVM? get() = this.extraImageVM


    private val customer: ObservableField<Customer>
    private val incomeId: Int
    private var extraImageVM: ExtraImageVM? = null
    private val invoiceTypeField: ObservableField<Int>
    private val deliveryTypeField: ObservableField<Int>
    private var invoiceContents: List<InvoiceContent>? = null
    private val selectedContent: ObservableField<InvoiceContent>

    val invoiceLabel: ObservableField<String>
    val invoiceTypeListener: RadioGroup.OnCheckedChangeListener
    val deliveryTypeListener: RadioGroup.OnCheckedChangeListener

    init{
        // Both extras are force-unwrapped, so construction throws if the intent lacks the income
        // id or the customer.
        incomeId = this.sender.tryGetExtra<Int>("INTENT_INCOME_ID")!!
        this.payerName = ObservableField(this.context.getString(R.string.empty))
        this.bankInfo = ObservableField(this.context.getString(R.string.empty))
        this.contactInfo = ObservableField(this.context.getString(R.string.empty))
        this.customer = ObservableField(this.sender.tryGetExtra<Customer>("INTENT_CUSTOMER")!!)
        run {
            val data = customer.get()
            this.payerName.set(data?.name)
            // A null value is written as the text null by the template, so a missing bank name
            // gives "null 6222…".
            this.bankInfo.set("${data?.account_bank} ${data?.account_number}")
            this.contactInfo.set("${data?.contact} ${data?.contact_mobile}")
        }
        this.amount = ObservableField(this.context.getString(R.string.empty))
        // Invoice type 0 is normal and 1 is special, as set by invoiceTypeListener; normal applies
        // until the user picks.
        this.invoiceTypeField = ObservableField(0)
        // Delivery type 0 is paper and 1 is electronic, as set by deliveryTypeListener; paper
        // applies until the user picks.
        this.deliveryTypeField = ObservableField(0)
        this.invoiceLabel = ObservableField("")
        // The callback is attached before any value is set, so every later selection, including
        // one from the dialog, refreshes invoiceLabel.
        selectedContent = ObservableField<InvoiceContent>().apply {
            addOnPropertyChangedCallback(InvoiceContentCallback(this, this@ApplyBillVM))
        }
        invoiceTypeListener = RadioGroup.OnCheckedChangeListener{ _, checkedId ->
            when(checkedId){
                R.id.rb_normal->{
                    this.invoiceTypeField.set(0)

                }
                R.id.rb_special->{
                    this.invoiceTypeField.set(1)
                }

            }
        }
        deliveryTypeListener = RadioGroup.OnCheckedChangeListener{ _, checkedId ->
            when(checkedId){
                R.id.rb_einvoice->{
                    this.deliveryTypeField.set(1)

                }
                R.id.rb_paper->{
                    this.deliveryTypeField.set(0)
                }

            }
        }
        // The left action and onReload send the same message code, so both take the same path in
        // the host.
        this.pageModel.leftAction.get()?.setOnAction{
            this.sendMessage(Message(-8))
        }
        this.pageModel.setTitle(R.string.title_apply_bill)
        // This toolbar item is the only caller of submitBill.
        this.actionItems.get()!!.add(ActionItem(stringRes(R.string.prompt_submit), action = { this.submitBill() }))
    }

    override fun onReload() {
        this.sendMessage(Message(-8))
    }

    /**
     * Checks the amount first, then the content, showing one prompt and returning at the first
     * gap, so the request goes out only when both are present.
     */
    private fun submitBill() {
        val amount = this.amount.get()
        if (amount == null || amount.isEmpty()) {
            this.showMessage(String.format(stringRes(R.string.please_enter_format), stringRes(R.string.prompt_bill_total_amount)))
            return
        }
        if (this.selectedContent.get() == null) {
            this.showMessage(String.format(stringRes(R.string.please_select_format), stringRes(R.string.prompt_invoice_content)))
            return
        }
        // With no image view model set, images and attachments are sent as null.
        val vm1 = this.imageVM
        // Only success is handled here; showOk runs its block, which refreshes the previous page
        // before finishing this one.
        LightningApi.saveIncomeTax(this.incomeId, amount, this.selectedContent.get()!!.id, this.invoiceTypeField.get(), this.deliveryTypeField.get(), vm1?.images, vm1?.attachments).bindLifecycle(this).subscribe {
            this@ApplyBillVM.showOk {
                this@ApplyBillVM.flushLastPage()
                this@ApplyBillVM.finish()
            }
        }
    }

    fun openCustomerSelect() {
        this.openActivity(CommonActivity::class.java,
                "KEY_FRAGMENT_TYPE" to 35,
                "INTENT_STATE" to 2,
                "INTENT_CUSTOMER" to this.customer.get())
    }

    /**
     * Images are made editable as soon as the view model is attached, because this screen collects
     * new attachments.
     */
    fun setImageVM(viewModel: ExtraImageVM) {
        this.extraImageVM = viewModel
        this.extraImageVM?.setEditable(true)
    }

    fun showInvoiceDialog() {
        // Each item is labelled name(rate), so spmc "Service" with rate 0.06 shows
        // "Service(0.06)"; choosing it sets selectedContent. The unwrap holds because the action
        // runs only when the list is non-null.
        val action = {
            this.sendMessage(Message(-100, DialogListEvent(this@ApplyBillVM.invoiceContents!!.map { content ->
                SelectableItem(content, "${content.spmc}(${content.rate})", content.id).apply {
                    setOnSelected { this@ApplyBillVM.selectedContent.set(content) }
                }
            })))
        }
        // If the fetch returns null data, no dialog appears and the next call fetches again.
        if (this.invoiceContents != null) {
            action()
        } else {
            LightningApi.getInvoiceContents().bindLifecycle(this).subscribe {
                this@ApplyBillVM.invoiceContents = it.response.data
                if (this@ApplyBillVM.invoiceContents != null) {
                    action()
                }
            }
        }
    }

    companion object Mediator

    /**
     * Keeps the field itself so it can read the new value; if the selection is cleared, the label
     * becomes "null(null)".
     */
    class InvoiceContentCallback(private val selected: ObservableField<InvoiceContent>, private val vm: ApplyBillVM) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            vm.invoiceLabel.set("${this.selected.get()?.spmc}(${this.selected.get()?.rate})")
        }
    }
}
