/*
 * Backs the customer form. Each field starts from the passed customer and the form edits those
 * fields. submit sends them to the create or update call chosen by the state extra and then closes
 * the page. Read-only mode only turns enabled off, and the fields are the same in every mode.
 */
package cn.weldato.lightning.viewmodel.fragment

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.domain.responses.old.Customer
import cn.weldato.lightning.viewmodel.base.BaseViewModel

/**
 * A customer (a receivable organisation): a new one (INTENT_STATE 0), one to edit (1) or to see
 * only (2), given as INTENT_CUSTOMER. Submitting saves it, and the page that opened this one
 * reloads.
 */
class CustomerDetailViewModel(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    /**
     * A missing extra defaults to 0, so the page opens as a new customer.
     */
    private val state = getIntentExtra<Int>("INTENT_STATE", 0)
    /**
     * Without a customer, an empty Customer seeds the fields, and its id is read only when
     * updating.
     */
    private val customer = getIntentExtra<Customer>("INTENT_CUSTOMER") ?: Customer()

    /**
     * The field names differ from the customer properties they hold: description holds tax_number
     * and age holds contact_mobile, for example. submit passes the fields in the order declared
     * here.
     */
    val title = ObservableField(customer.name)
    val description = ObservableField(customer.tax_number)
    val address = ObservableField(customer.address)
    val phone = ObservableField(customer.mobile)
    val remark = ObservableField(customer.account_bank)
    val postcode = ObservableField(customer.account_number)
    val nickname = ObservableField(customer.contact)
    val age = ObservableField(customer.contact_mobile)
    val note = ObservableField(customer.contact_address)
    val email = ObservableField(customer.contact_email)
    val enabled = ObservableField(state != 2)

    /** The contact's phone (the phone book fills it). */
    val phoneNumber get() = age

    init {
        pageModel.setTitle(if (state == 0) R.string.customer_add else R.string.prompt_customer)
    }

    fun submit() {
        // Any state other than 0 goes to updateCustomer with the passed customer's id.
        val call = if (state == 0) LightningApi.createCustomer(title.get(), description.get(), address.get(), phone.get(),
                remark.get(), postcode.get(), nickname.get(), age.get(), note.get(), email.get())
        else LightningApi.updateCustomer(customer.id, title.get(), description.get(), address.get(), phone.get(),
                remark.get(), postcode.get(), nickname.get(), age.get(), note.get(), email.get())
        // Runs only when the call succeeds. The opener is refreshed before this page closes, and
        // nothing here runs on failure, so the form stays open with its edits.
        call.bindLifecycle(this).subscribe {
            flushLastPage()
            finish()
        }
    }
}
