/*
 * Opens the invoice photo page in CommonActivity when the action is invoked. It passes fragment
 * type 64, the view model's file as the URL and the invoice-photo prompt as the title.
 */
package cn.weldato.lightning.viewmodel.fragment.receipt

import cn.weldato.lightning.R
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.util.getString
import cn.weldato.lightning.viewmodel.item.DualTextItem

/**
 * Opens the invoice photo page inside [CommonActivity].
 */
internal class PhotoTitleAction(private val item: DualTextItem,
                                private val viewModel: InvoiceDetailViewModel) : () -> Unit {

    /**
     * Calling the action as a plain () -> Unit callback delegates to openTitle.
     */
    override fun invoke() = openTitle()

    fun openTitle() {
        viewModel.openActivity(CommonActivity::class.java,
                *arrayOf("KEY_FRAGMENT_TYPE" to 64,
                        "INTENT_URL" to viewModel.file,
                        "INTENT_TITLE" to item.getString(R.string.prompt_invoice_photo))
        )
    }
}
