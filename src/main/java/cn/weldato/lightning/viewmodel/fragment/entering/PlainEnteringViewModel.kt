/*
 * Backs a screen for entering a new receipt or viewing an existing one, configured from intent
 * extras: a receipt id, a state that chooses the action button, and an optional preselected
 * invoice. The form fields live in the nested EnteringFormViewModel, which calls back into this
 * class through lambdas that post dialog messages. Invoice choices flow through the invoice
 * handler's onInvoiceChange into the amount, VAT and invoice-type fields. save checks those fields
 * in a fixed order, turns custom fields into JSON, calls LightningApi.saveReceipt and, on success,
 * navigates by state before finishing. Pause and destroy are forwarded to the form view model.
 */
package cn.weldato.lightning.viewmodel.fragment.entering

import android.content.Context
import android.content.Intent
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.activity.HomeActivity
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.event.CurrencySelectEvent
import cn.weldato.lightning.event.DialogListEvent
import cn.weldato.lightning.event.InputDialogArgs
import cn.weldato.lightning.event.InvoiceChose
import cn.weldato.lightning.common.events.BusinessEnum
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.item.CustomFieldItem
import cn.weldato.lightning.viewmodel.item.CustomFieldItemViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.collections.listOf

@UseBridge
class PlainEnteringViewModel(private var context: Context, intent: Intent) : BaseViewModel(context, intent) {

    private val editable = true
    /**
     * Falls back to -1 when there is no intent or no such extra; this is the default argument of
     * save.
     */
    private val coverId = sender.intent?.getIntExtra("INTENT_COVER_ID", -1) ?: -1
    /**
     * fromType and state are read as Serializable and cast safely, so they are null when absent or
     * not an Int. The form then gets 0 and -1, but state itself stays null, and the when blocks in
     * init and save then match no branch.
     */
    val fromType = sender.intent?.getSerializableExtra("intent_from") as? Int
    val state = sender.intent?.getSerializableExtra("INTENT_STATE") as? Int
    val receiptId = sender.intent?.getIntExtra("INTENT_RECEIPT_ID", -1) ?: -1
    /**
     * The three lambdas let the form open dialogs: each wraps its arguments in an event and posts
     * it under a fixed message code. The last two pass onSelected along so the dialog can report
     * the choice back.
     */
    val enteringViewModel = EnteringFormViewModel(context,
            fromType ?: 0, state ?: -1,
            this, receiptId, ReceiptDetailHandler(this),
            { postMessage(Message(-100, DialogListEvent(it))) },
            { default, onSelected -> postMessage(Message(-124, InputDialogArgs(default, onSelected))) },
            { list, onSelected -> postMessage(Message(-107, CurrencySelectEvent(list, onSelected))) })


    companion object

    override fun isEditable(): Boolean {
        return editable
    }

    init {
        // isModified is checked only once, at construction; the bound title-bar action posts the
        // same -8 message as onBackPressed.
        if (enteringViewModel.isModified()) {
            titleBarVm.binder().get()?.bindAction { postMessage(Message(-8)) }
        }
        if (receiptId != -1) {
            titleBarVm.setTitle(R.string.title_receipt_detail)
        } else {
            titleBarVm.setTitle(R.string.title_plain_entering)
        }
        // A receiptId of -1 means no existing receipt, so action buttons are added only for new
        // entries. States -1 and -3 both call save with the default coverId, -2 opens a page
        // without saving, and any other state adds no button.
        if (receiptId == -1) {
            when (state) {
                -1 -> {
                    // The !! throws if the actionItems observable holds null.
                    actionItems.get()!!.add(ActionItem(stringRes(R.string.prompt_save),
                            onClick = { save() }))
                }
                -3 -> {
                    actionItems.get()!!.add(ActionItem(stringRes(R.string.prompt_make_reimbursement_bill),
                            onClick = { save() }))
                }
                -2 -> {
                    actionItems.get()!!.add(ActionItem(stringRes(R.string.prompt_confirm), onClick = {
                        openPage(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 66,
                                "intent_business_type" to BusinessEnum.REIMBURSEMENT,
                                "intent_status" to listOf(9))
                    }))
                }
            }
        }

        // Assigned before the intent invoice is passed to onInvoiceChose below, so any
        // onInvoiceChange that call triggers reaches this handler.
        enteringViewModel.getInvoiceHandler().onInvoiceChange = { invoice ->
            invoice?.run {
                // A null invoice changes nothing. Otherwise the amount comes from jshj for every
                // invoice state, and only state 2 also copies se into vat.
                enteringViewModel.amount.set(invoice.jshj)
                when (invoice.invoice_state) {
                    0 -> {
                        //无票
                        enteringViewModel.invoiceType.set(R.id.rb_none_invoice)
                    }
                    1 -> {
                        //普票
                        enteringViewModel.invoiceType.set(R.id.rb_plain_invoice)
                    }
                    2 -> {
                        //专票
                        enteringViewModel.vat.set(invoice.se)
                        enteringViewModel.invoiceType.set(R.id.rb_special_invoice)
                    }
                }
            }
        }
        (sender.intent?.getSerializableExtra("intent_invoice") as? InvoiceChose)?.let { intentInvoice ->
            enteringViewModel.getInvoiceHandler().onInvoiceChose(intentInvoice)
        }
    }

    /**
     * Exposed as a bridge event method as well as being called by the action buttons.
     */
    @EventMethod
    fun save(coverId: Int = this.coverId) {

        var formula = enteringViewModel.vat.get()
        var invoiceState = enteringViewModel.invoiceState.get()
        var subjectId = enteringViewModel.subject.get()?.id
        var projectId = enteringViewModel.project.get()?.id
        var amount = enteringViewModel.amount.get()
        var date = enteringViewModel.costDate.get()
        var remark = enteringViewModel.remark.get()
        // A cover id of -1 means no cover and is sent as null.
        val coverIdInt = if (enteringViewModel.cover.id != -1) enteringViewModel.cover.id else null
        val extraImages = enteringViewModel.extraImages()
        val images = extraImages?.images
        val attachments = extraImages?.attachments

        // Checks run as amount, subject, project, date, then VAT. The first failure shows a
        // formatted message and returns before any request is made.
        if (amount.isNullOrEmpty()) {
            showMessage(String.format(stringRes(R.string.please_enter_format),
                    stringRes(R.string.prompt_total_amount)))
            return
        }
        if (subjectId == null) {
            showMessage(String.format(stringRes(R.string.please_select_format),
                    stringRes(R.string.prompt_subject)))
            return
        }
        if (projectId == null) {
            showMessage(String.format(stringRes(R.string.please_select_format),
                    stringRes(R.string.prompt_project)))
            return
        }
        if (date.isNullOrEmpty()) {
            showMessage(String.format(stringRes(R.string.please_select_format),
                    stringRes(R.string.prompt_cost_date)))
            return
        }
        // VAT is required only when invoiceState is 2; for example, state 2 with an empty vat
        // shows hint_vat and stops.
        if (invoiceState != null && invoiceState == 2) {
            if (formula.isNullOrEmpty()) {
                showMessage(stringRes(R.string.hint_vat))
                return
            }
        }
        val customFields = JsonArray()
        // A CustomFieldItemViewModel is always sent with its current value, which may be null. A
        // CustomFieldItem is sent only when an option is selected, with the option id as the
        // value. All other items are skipped.
        enteringViewModel.getItems().forEach {
            if (it is CustomFieldItemViewModel) {
                (JsonObject().apply {
                    // The object is added to the array before its properties are set; the array
                    // holds the same object, so it still ends up with both properties.
                    customFields.add(this)
                    addProperty("field", it.customField.field_id)
                    addProperty("value", it.fieldValue.get())
                })
            } else if (it is CustomFieldItem) {
                if (it.selectedOption != null) {
                    (JsonObject().apply {
                        customFields.add(this)
                        addProperty("field", it.customField.field_id)
                        addProperty("value", it.selectedOption?.id)
                    })
                }
            }
        }
        // A missing invoice package is treated as a count of -1; a count of -1 is sent as null
        // rather than as a number.
        val count = enteringViewModel.getInvoiceHandler()
                .invoicePackage.get()?.count ?: -1
        // Both the form's cover id (coverIdInt) and the coverId argument are passed, in separate
        // positions.
        LightningApi.saveReceipt(
                null, null,
                customFields, 2,
                formula, invoiceState, subjectId, projectId,
                amount,
                date,
                remark,
                receiptId,
                images, attachments,
                coverIdInt,
                if (count == -1) null else count,
                coverId)
                .bindLifecycle(this)
                .subscribe {
                    request {
                        // Joins the user, subject name and project name with spaces. A null name
                        // is appended as the text "null".
                        val title = StringBuilder(GlobalViewModel.instance.currentUser().get())
                                .append(" ").append(enteringViewModel.subject.get()?.name).append(" ")
                                .append(enteringViewModel.project.get()?.name).toString()
                        // On success, -3 opens the reimbursement page with the returned cover_id
                        // and this title. -2 opens home and then the detail page without a title.
                        // -1 saves the cover and sets loading. A null or any other state only
                        // finishes.
                        when (state) {
                            -3 -> {
                                openPage(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 0,
                                        "intent_reim_id" to it.domain.data?.cover_id,
                                        "intent_reim_title" to title,
                                        "intent_from" to fromType)
                            }
                            -2 -> {
                                // Home is opened first, so the detail page is the last page
                                // launched.
                                openPage(HomeActivity::class.java)
                                openPage(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 0,
                                        "intent_reim_id" to it.domain.data?.cover_id,
                                        "intent_from" to fromType)
                            }
                            -1 -> {
                                it.domain.data?.run {
                                    saveCover(cover_id)
                                }
                                setLoading()
                            }
                        }
                        // Runs after every branch, so this screen always closes after a successful
                        // save.
                        finish()
                    }
                }
    }

    /**
     * Forwarded after super so the form pauses along with this view model.
     */
    override fun onPause() {
        super.onPause()
        enteringViewModel.onPause()
    }

    fun openStatusPage() {
        openPage(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 15,
                "intent_page_status" to 1)
    }

    override fun onBackPressed() {
        if (enteringViewModel.isModified()) {
            // Unsaved changes post -8 instead of closing; only an unmodified form finishes
            // directly.
            postMessage(Message(-8))
        } else {
            finish()
        }
    }

    /**
     * Forwarded after super so the form is torn down along with this view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        enteringViewModel.onDestroy()
    }
}
