/*
 * Backs the supplier form. Five text fields are seeded from the passed supplier, and an editable
 * flag follows the state. One action creates or updates the supplier and then closes the page.
 */
package cn.weldato.lightning.viewmodel.fragment

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.domain.responses.old.Supplier
import cn.weldato.lightning.viewmodel.base.BaseViewModel

/**
 * A supplier (a payee organisation): a new one (INTENT_STATE 0), one to edit (1) or to see only
 * (2), given as INTENT_SUPPLIER: account name, bank, account number, contact and phone. Saving it
 * reloads the supplier list.
 */
class FileChooseViewModel(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    /**
     * A missing extra means 0, a new supplier.
     */
    private val state = getIntentExtra<Int>("INTENT_STATE", 0)
    private val supplier = getIntentExtra<Supplier>("INTENT_SUPPLIER") ?: Supplier()

    /**
     * The numbered fields hold account_name, account_bank, account_number, leader and mobile, in
     * that order.
     */
    val firstText = ObservableField(supplier.account_name)
    val secondText = ObservableField(supplier.account_bank)
    val thirdText = ObservableField(supplier.account_number)
    val fourthText = ObservableField(supplier.leader)
    val fifthText = ObservableField(supplier.mobile)
    val editable = ObservableField(state != 2)

    /** The contact's phone (the phone book fills it). */
    val contactPhone get() = fifthText

    init {
        pageModel.setTitle(if (state == 0) R.string.supplier_add else R.string.prompt_supplier)
    }

    /** The save button (the page's title line while it can be edited). */
    fun onTitleClick() {
        // Both calls take leader, mobile, account name, account number and then bank, which
        // differs from the field order. The update call adds supplier.id last, and any state other
        // than 0 updates.
        val call = if (state == 0) LightningApi.createSupplier(fourthText.get(), fifthText.get(), firstText.get(),
                thirdText.get(), secondText.get())
        else LightningApi.updateSupplier(fourthText.get(), fifthText.get(), firstText.get(), thirdText.get(),
                secondText.get(), supplier.id)
        // Runs only on success: it refreshes the opener, then closes the page. A failed call
        // leaves the form as typed.
        call.bindLifecycle(this).subscribe {
            flushLastPage()
            finish()
        }
    }
}
