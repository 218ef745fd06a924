/*
 * Drives a confirmation screen that submits an action for either a payment or a billing record.
 * The init block reads its settings from the bridged intent, sets up the invoice row, title and
 * back button, and adds at most one action item. When clicked, that item calls LightningApi and,
 * on success, sends an event and finishes. The attachment view model arrives later through
 * setAttachmentVM and is read only when the item is clicked. The name and price properties and the
 * other getters expose these fields to the layout.
 */
package cn.weldato.lightning.viewmodel.fragment.pay

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.view.View
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.old.Attachment
import cn.weldato.lightning.event.InvoiceChose
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.item.InvoicePackageItemViewModel
import cn.weldato.lightning.viewmodel.item.InvoiceSelectItemViewModel
import cn.weldato.lightning.viewmodel.others.ExtraImageVM
import cn.weldato.lightning.viewmodel.common.ActionBinder

@UseBridge
class SubmitReceiptConfirmVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {

    companion object

    private val enabled: Boolean = true
    /**
     * Set to -1 when the extra is missing, and passed unchanged to submitPaymentAction.
     */
    private val viewType: Int
    /**
     * If both ids are present, paymentId wins, because the billing branch is only reached when
     * paymentId is null.
     */
    private val paymentId: Int?
    private val billingId: Int?
    private val editable: Boolean
    private val comment: String
    private val actionId: Int?

    val actionItemVM: InvoiceSelectItemViewModel
    /**
     * 0 equals View.VISIBLE, so both sections start shown and are hidden only by the billing
     * confirm branch.
     */
    val primaryVisibility = ObservableField(0)
    val secondaryVisibility = ObservableField(0)
    /**
     * Stays null until setAttachmentVM runs; a click before then submits null attachments.
     */
    private var attachmentVM: ExtraImageVM? = null

    var vatAmount: String? = null
    var remark: String = ""

    init {
        // The intent may be null, and then every field takes its default: viewType -1, editable
        // true, comment "" and null ids.
        val received = bridge().intent
        viewType = received?.getIntExtra("intent_view", -1) ?: -1
        // The safe cast turns a missing or non-Int extra into null instead of throwing.
        paymentId = received?.getSerializableExtra("intent_payment_id") as? Int
        billingId = received?.getSerializableExtra("intent_billing_id") as? Int
        editable = received?.getBooleanExtra("intent_editable", true) ?: true
        comment = received?.getStringExtra("intent_comment") ?: ""
        actionId = received?.getSerializableExtra("intent_action_id") as? Int

        actionItemVM = InvoiceSelectItemViewModel(getContext(), { sendMessage(Message(-98)) },
                stringRes(R.string.prompt_add_invoice))
        val invoice = received?.getSerializableExtra("intent_invoice") as? InvoiceChose

        // The invoice row is only shown when submitting a receipt that is editable or already has an invoice
        actionItemVM.count.set(if (actionId != 12 || !editable && invoice?.invoice == null) View.GONE else View.VISIBLE)
        (actionItemVM.packageItem.get()!! as InvoicePackageItemViewModel).isReadOnly = !editable

        // When the intent carried an invoice, it is passed to the row's onInvoiceChose.
        invoice?.let {
            actionItemVM.onInvoiceChose(it)
        }

        // A missing extra yields "", so vatAmount is non-null after init unless it is later set to
        // null through price.
        vatAmount = received?.getStringExtra("intent_vat_amount") ?: ""
        remark = comment
        // For example, actionId 11 gives the mark-offline title, and any id other than 12, 11 or 5
        // gives an empty title and no action item below.
        val name = when (actionId) {
            12 -> stringRes(R.string.prompt_submit_receipt_confirm)
            11 -> stringRes(R.string.prompt_mark_offline)
            5 -> stringRes(R.string.billing_confirm)
            else -> ""
        }
        titleBar().apply {
            // The back button action is wired only when editable, which matches onBackPressed.
            if (editable) {
                (leftButton().get() as ActionBinder?)?.setAction { sendMessage(Message(-8)) }
            }
            setTitle(name)
        }

        // Example: paymentId 7 with actionId 5 adds nothing, since this branch accepts only 12 or
        // 11 and the billing branch is skipped.
        if (paymentId != null) {
            if (actionId == 12 || actionId == 11) {
                // An invoice id of -1 becomes null, and any other id becomes a one-element list.
                // remark is read at click time, so edits made through name are sent.
                actionItems().get()!!.add(ActionItem(name, onClick = {
                    LightningApi.submitPaymentAction(viewType, paymentId, actionId,
                            (actionItemVM.packageItem.get()!! as InvoicePackageItemViewModel).getInvoiceId().let { if (it != -1) listOf(it) else null },
                            comment = remark, attachments = attachmentVM?.attachments, vatAmount = vatAmount)
                            .bindTo(this).subscribe {
                        // sendEvent runs before finish, and only in the success callback.
                        handleResponse(onSuccess = {
                            sendEvent(action = -6)
                            finish()
                        })
                    }
                }))
            }
        } else if (billingId != null) {
            if (actionId == 5) {
                // Billing confirm hides both sections, and submitInvoiceAction receives neither a
                // remark nor a VAT amount.
                primaryVisibility.set(View.GONE)
                secondaryVisibility.set(View.GONE)
                actionItems().get()!!.add(ActionItem(context.stringRes(R.string.billing_confirm), onClick = {
                    LightningApi.submitInvoiceAction(billingId, actionId, null, attachmentVM?.attachments)
                            .bindTo(this).subscribe {
                        handleResponse(onSuccess = {
                            sendEvent(action = -6)
                            finish()
                        })
                    }
                }))
            }
        }
    }

    /* What fragment_submit_receipt_confirm binds: the remark and the VAT amount with their sections,
     * the invoice row and the attachments. */
    var name: String
        get() = remark
        set(value) { remark = value }
    /**
     * Nullable alias of vatAmount, so the layout reads and writes the same value that gets
     * submitted.
     */
    var price: String?
        get() = vatAmount
        set(value) { vatAmount = value }
    val nameVisibility get() = primaryVisibility
    val priceVisibility get() = secondaryVisibility
    val invoiceSelectItemViewModel get() = actionItemVM
    val extraImageVM get() = attachmentVM

    fun isEditable(): Boolean {
        return editable
    }

    fun getAttachmentVM(): ExtraImageVM? = attachmentVM

    fun isSubmitEnabled(): Boolean = enabled

    fun openPageStatus() {
        startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 15,
                "intent_page_status" to 1)
    }

    /**
     * Editability is applied before images are added. Each call adds the intent's attachments
     * again to the given view model.
     */
    fun setAttachmentVM(viewModel: ExtraImageVM) {
        attachmentVM = viewModel
        attachmentVM?.setEditable(editable)
        val attachments = bridge().intent?.getSerializableExtra("intent_attachments") as? List<Attachment>
        attachments?.forEach { attachment ->
            attachmentVM?.addImage(attachment.id, attachment.attachment_path,
                    attachment.thumb_uri, attachment.fileType)
        }
    }

    fun openInvoiceScan() {
        startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 55,
                "INTENT_SCAN_INVOICE" to true,
                "INTENT_ADD_INVOICE" to true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {}

    /**
     * When not editable, no message is sent here.
     */
    override fun onBackPressed() {
        if (editable) {
            sendMessage(Message(-8))
        }
    }
}
