/*
 * Takes one decoded scan result and decides the page's next step through messages. The scanner
 * restarts when nothing was read and pauses while a result is handled. After that, the text is
 * either offered or sent to invoice recognition. A recognised invoice is handed back through
 * sendResult before the confirmation message.
 */
package cn.weldato.lightning.viewmodel.fragment

import android.content.Context
import android.content.Intent
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel

/**
 * The QR code scanner: a text read is offered to copy (-92); when the page scans invoices
 * (INTENT_SCAN_INVOICE) the code goes to the backend's invoice recognition and the answer is shown
 * (-93), and the page closes once it is confirmed. Nothing read: the scanner goes on (-94); while a
 * result is dealt with it stops (-95).
 */
@UseBridge
class QRCodeScanVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    private val scanInvoice = getIntentExtra<Boolean>("INTENT_SCAN_INVOICE", false) == true

    init {
        pageModel.setTitle(R.string.scan_qr_code)
    }

    fun onScanResult(result: String?) {
        // Null and empty text both count as nothing read.
        if (result.isNullOrEmpty()) {
            sendMessage(Message(-94))
            return
        }
        // Sent before any network call, so scanning stays paused while recognition runs.
        sendMessage(Message(-95))
        if (scanInvoice) {
            // A refused or failed call ends without an item (the bound request shows its message),
            // so the scanner goes on when nothing was recognised.
            var recognised = false
            LightningApi.getInvoiceByContent(result).bindLifecycle(this).subscribe({
                recognised = true
                // The result is set before the message, so it is already in place when the page
                // shows the answer.
                sendResult(it.domain.data)
                sendMessage(Message(-93, stringRes(R.string.invoice_recognised)))
            }, {
                // A failed call restarts the scanner at once.
                sendMessage(Message(-94))
            }, {
                if (!recognised) sendMessage(Message(-94))
            })
        } else {
            sendMessage(Message(-92, result))
        }
    }
}
