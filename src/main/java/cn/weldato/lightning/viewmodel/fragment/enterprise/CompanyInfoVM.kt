/*
 * View model for a company info page. On each start it fetches VAT data from LightningApi, caches
 * the raw record in vatInfo and spreads it over four observable text fields that the layout binds
 * to. Click handlers either send numeric message codes to the host through sendMessage or open
 * CommonActivity with a fragment type and extras: 40 carries the intent's app code and QR code,
 * and 41 carries the cached VAT record. The share methods build clipboard text from vatInfo, so
 * before the first successful load every field value in that text comes out empty.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.domain.responses.old.CompanyInfo
import cn.weldato.lightning.domain.protocol.VatInfo.Data as VatInfo
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.CONTEXT
import cn.weldato.lightning.util.ClipboardHelper
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import java.util.Locale

@UseBridge
class CompanyInfoVM constructor(context: Context, intent: Intent) : BaseViewModel(context, intent) {

    /**
     * Stays null until loadVatInfo succeeds, and openVatInfoPage passes it along even when it is
     * null.
     */
    private var vatInfo: VatInfo? = null

    /**
     * This is the shared session field, so the value saveCompanyName writes reaches every observer
     * of UserSession.messageEvent, not only this page.
     */
    val messageEvent = GlobalViewModel.UserSession.messageEvent

    /**
     * Takes a copy of the session's enterprise flag at construction, so later changes to
     * isEnterprise do not show up here.
     */
    val enterpriseFlag = ObservableField(GlobalViewModel.UserSession.isEnterprise.get())

    private var isEditing = ObservableField(false)

    val name = ObservableField("")
    val taxNumber = ObservableField("")
    val addressPhone = ObservableField("")
    val bankAccount = ObservableField("")

    /**
     * Read once from the launching intent. When it is null, openQrCodeBinding does nothing.
     */
    val companyInfo: CompanyInfo? = getIntentExtra("INTENT_COMPANY")

    /* The names its binding (company_info) reads. */
    val subtitle get() = messageEvent
    val companyName get() = name
    val hint get() = taxNumber
    val address get() = addressPhone
    val email get() = bankAccount
    /**
     * Each alias returns the same ObservableField instance as its source, so updates made by
     * loadVatInfo reach the binding.
     */
    val enabled get() = enterpriseFlag
    fun onHeaderClick() = openCompanyEdit()
    fun onAppCodeClick() = openQrCodeBinding()
    fun onActionClick() = openVatInvoice()

    init {
        pageModel.setTitle(R.string.company_base_info)
    }

    override fun onStart() {
        super.onStart()
        loadVatInfo()
    }

    @EventMethod(action = -1)
    fun loadVatInfo() {
        // bindLifecycle ties the request to this view model's lifecycle. Because onStart calls
        // this method, the fields reload each time the page starts.
        LightningApi.getVatInfo().bindLifecycle(this)
                .subscribe(
                        {
                            vatInfo = it.domain.data
                            name.set(it.domain.data?.name)
                            taxNumber.set(it.domain.data?.tax_number)
                            // Joins two values with one space, for example address "A Road" and
                            // telephone "123" give "A Road 123".
                            addressPhone.set("" + it.domain.data?.address + " " + it.domain.data?.telephone)
                            bankAccount.set("" + it.domain.data?.account_bank + " " + it.domain.data?.account_number)
                        }
                )
    }

    fun openCompanyEdit() = sendMessage(Message(-116))

    fun openQrCodeBinding() {
        // The apply block runs only when companyInfo is non-null.
        companyInfo?.apply {
            startPage<CommonActivity>(
                    "KEY_FRAGMENT_TYPE" to 40,
                    "INTENT_BINDCODE" to companyInfo.app_code,
                    "INTENT_QRCODE" to companyInfo.app_qrcode)
        }
    }

    fun openVatInvoice() = sendMessage(Message(-109))

    fun openVatInfoPage() {
        startPage<CommonActivity>("KEY_FRAGMENT_TYPE" to 41, "INTENT_VAT_INFO" to vatInfo)
    }

    fun saveCompanyName(name: String) {
        LightningApi.updateCompanyName(name).bindLifecycle(this)
                .subscribe {
                    messageEvent.set(name)
                }
    }

    /**
     * A true value copies all six VAT fields, and a false value copies only the name and the tax
     * number.
     */
    fun shareVatInfo(special: Boolean) {
        ClipboardHelper.ClickHandler.copyText(context, if (special) buildSpecialVatText() else buildNormalVatText())
    }

    /**
     * Locale.CHINESE is the language "zh" with no country, so a locale that includes a country,
     * such as zh_CN, is not equal to it and gets the English branch.
     */
    fun buildSpecialVatText() = if (CONTEXT.resources.configuration.locale == Locale.CHINESE) {
        "增值税专用发票信息如下：\n" +
                "\n" +
                "-企业名称：" + (vatInfo?.name ?: "") + "\n" +
                "-纳税人识别号：" + (vatInfo?.tax_number ?: "") + "\n" +
                "-注册地址：" + (vatInfo?.address ?: "") + "\n" +
                "-注册电话：" + (vatInfo?.telephone ?: "") + "\n" +
                "-开户银行：" + (vatInfo?.account_bank ?: "") + "\n" +
                "-开户账号：" + (vatInfo?.account_number ?: "") + "\n" +
                "\n" +
                "分享自便捷的企业费用报销工具“闪电报销”。我们邀请您一起体验http://share.example/app"
    } else {
        "VAT invoice information is as follows：\n" +
                "\n" +
                "-Company name：" + (vatInfo?.name ?: "") + "\n" +
                "-Tax Number：" + (vatInfo?.tax_number ?: "") + "\n" +
                " -Registered address：" + (vatInfo?.address ?: "") + "\n" +
                "-Registered telephone：" + (vatInfo?.telephone ?: "") + "\n" +
                "-Bank：" + (vatInfo?.account_bank ?: "") + "\n" +
                "-Bank account number：" + (vatInfo?.account_number ?: "") + "\n" +
                "\n" +
                "分享自便捷的企业费用报销工具“闪电报销”。我们邀请您一起体验http://share.example/app"
    }

    /**
     * Both branches list only the name and the tax number, and the English header is the same one
     * buildSpecialVatText uses.
     */
    fun buildNormalVatText() = if (CONTEXT.resources.configuration.locale == Locale.CHINESE) {
        "增值税普通发票信息如下：\n" +
                "\n" +
                "-企业名称：" + (vatInfo?.name ?: "") + "\n" +
                "-纳税人识别号：" + (vatInfo?.tax_number ?: "") + "\n" +
                "\n" +
                "分享自便捷的企业费用报销工具“闪电报销”。我们邀请您一起体验http://share.example/app"
    } else {
        "VAT invoice information is as follows：\n" +
                "\n" +
                "-Company name：" + (vatInfo?.name ?: "") + "\n" +
                "-Tax Number：" + (vatInfo?.tax_number ?: "") + "\n" +
                "\n" +
                "分享自便捷的企业费用报销工具“闪电报销”。我们邀请您一起体验http://share.example/app"
    }

    companion object

}
