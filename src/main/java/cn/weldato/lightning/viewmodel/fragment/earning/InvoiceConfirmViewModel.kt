/*
 * Backs the invoice confirmation screen for a billing record whose id and detail arrive as intent
 * extras. The constructor copies the organisation, tax and amount fields into display strings and
 * seeds the editable name from GlobalViewModel.userName. A text watcher trims each edit of the
 * name into header and nameLength. initView adds a confirm action that validates the contacts and
 * the name before calling LightningApi.sendInvoice, finishing once the success message is shown.
 */
package cn.weldato.lightning.viewmodel.fragment.earning

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.text.Editable
import android.text.TextWatcher
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.old.KaipiaoDetail
import cn.weldato.lightning.util.formatAmount
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import java.util.regex.Pattern

class InvoiceConfirmViewModel(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    private var billingId: Int
    private var detail: KaipiaoDetail
    var contactMobile: String
    var contactEmail: String
    var header: ObservableField<String>
        private set
    var companyName: String
        private set
    var taxNumber: String
        private set
    var addressLine: String
        private set
    var bankAccount: String
        private set
    var taxItemName: String
        private set
    var taxRate: String
        private set
    var amount: String
        private set
    val nameWatcher: ObservableField<TextWatcher>
    val nameLength: ObservableField<Int>

    init {
        // Both extras are required: a missing id or detail throws here, before any field is set.
        billingId = receiverSender.extra<Int>("INTENT_BILLING_ID")!!
        detail = receiverSender.extra<KaipiaoDetail>("INTENT_BILLING_DETAIL")!!
        contactMobile = detail.organization.contact_mobile
        contactEmail = detail.organization.contact_email
        header = ObservableField(GlobalViewModel.userName.get())
        companyName = detail.organization.name
        taxNumber = detail.organization.tax_number
        // The address and phone, like the bank and account number below, are joined by a single
        // space into one display line.
        addressLine = detail.organization.address + " " + detail.organization.mobile
        bankAccount = detail.organization.account_bank + " " + detail.organization.account_number
        taxItemName = detail.tax.spmc
        taxRate = detail.tax.rate
        amount = detail.amount.formatAmount()
        nameWatcher = ObservableField()
        nameLength = ObservableField(0)
        // The back action posts the same Message(-8) that onReload posts.
        pageModel.leftAction.get()?.setOnAction { postMessage(Message(-8)) }
        pageModel.setTitle(R.string.billing_info_confirm)
        // Keeps only the first run of up to 8 Latin or 3 Chinese characters of the typed name
        nameWatcher.set(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Example: typing "abcdefghij" stores "abcdefgh" in header and 8 in nameLength.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The watcher is detached while header is rewritten, so the bound name field
                // taking the trimmed text does not run this method again for its own change.
                nameWatcher.set(null)
                val regex = "[a-zA-Z\\s]{1,8}|[\\u4e00-\\u9fa5\\s]{1,3}"
                val pattern = Pattern.compile(regex, Pattern.COMMENTS)
                val matcher = pattern.matcher(s.toString())
                // find takes the first matching run anywhere in the text, so characters before or
                // after it are dropped.
                if (matcher.find()) {
                    header.set(matcher.group())
                } else {
                    header.set("")
                }
                // nameLength follows the trimmed length, so it matches the text now in the field.
                nameLength.set(header.get()?.length ?: 0)
                nameWatcher.set(this)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun initView() {
        super.initView()
        // items2 must already hold a list at this point, or the !! throws.
        val items = items2.get()!!
        items.add(ActionItem(mContext.getString(R.string.prompt_confirm_bill), onClick = confirm@{
            // At least one of phone or email must be filled in; either one alone is enough.
            if (contactMobile.isEmpty() && contactEmail.isEmpty()) {
                showMessage(stringRes(R.string.please_enter_at_least_one_contact))
                return@confirm
            }
            // Pattern.matches needs the whole name to fit one pattern, not just a run inside it.
            // So "ab1" fails here even though the watcher would keep "ab".
            if (!Pattern.matches("[\\u4e00-\\u9fa5\\s]{1,3}", header.get())
                    && !Pattern.matches("[a-zA-Z\\s]{1,8}", header.get())) {
                showMessage(stringRes(R.string.please_enter_three_cn_eight_en))
                return@confirm
            }
            if (header.get().isNullOrEmpty()) {
                showMessage(stringRes(R.string.please_enter_format))
                return@confirm
            }
            // The send runs only when every check above has passed, using the current header and
            // contact values.
            LightningApi.sendInvoice(billingId, header.get(), contactMobile, contactEmail)
                    .convert(this)
                    .subscribe {
                        showSuccess { finish() }
                    }
        }))
    }

    override fun onReload() {
        postMessage(Message(-8))
    }

    /* What fragment_confirm_bill binds: the contact fields, the invoice drawer's name (its watcher
     * and where the cursor goes), the buyer's card and the invoice's content and amount. */
    var firstInput: String
        get() = contactMobile
        set(value) { contactMobile = value }
    var secondInput: String
        get() = contactEmail
        set(value) { contactEmail = value }
    val primaryText get() = header
    val watcher get() = nameWatcher
    val selection get() = nameLength
    val billTitle get() = companyName
    val firstDetail get() = taxNumber
    val secondDetail get() = addressLine
    val thirdDetail get() = bankAccount
    val fourthDetail get() = taxItemName
    val firstTip get() = taxRate
    val secondTip get() = amount

    companion object
}
