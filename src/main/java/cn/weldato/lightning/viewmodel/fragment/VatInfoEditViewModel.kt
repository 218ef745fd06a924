/*
 * Seeds six text fields from the passed VAT data. Tapping Save in the title bar sends all of them
 * back in one update, and the page closes only after the backend accepts.
 */
package cn.weldato.lightning.viewmodel.fragment

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.domain.protocol.VatInfo
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.DialogViewModel

/**
 * Edits the company's VAT information (the page the company information opens with the current
 * one, INTENT_VAT_INFO); the title bar's Save sends it, and the company information reloads.
 */
class VatInfoEditViewModel(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    /**
     * May be null, and each field then starts as an empty string rather than null.
     */
    private val vatInfo = getIntentExtra<VatInfo.Data>("INTENT_VAT_INFO")

    val name = ObservableField(vatInfo?.name ?: "")
    val taxNumber = ObservableField(vatInfo?.tax_number ?: "")
    val address = ObservableField(vatInfo?.address ?: "")
    val telephone = ObservableField(vatInfo?.telephone ?: "")
    val accountBank = ObservableField(vatInfo?.account_bank ?: "")
    val accountNumber = ObservableField(vatInfo?.account_number ?: "")

    init {
        pageModel.setTitle(R.string.vat_info)
        // The Save action runs save(), which sends every field, changed or not.
        pageModel.rightAction.set(DialogViewModel().apply {
            text.set(stringRes(R.string.prompt_save))
            setOnAction { save() }
        })
    }

    fun save() {
        // The call takes tax number, address, bank, account number, telephone and then name, which
        // differs from the field order. Nothing runs on failure, so the page stays open.
        LightningApi.updateCompanyInfo(taxNumber.get(), address.get(), accountBank.get(), accountNumber.get(),
                telephone.get(), name.get())
                .bindLifecycle(this)
                .subscribe {
                    flushLastPage()
                    finish()
                }
    }
}
