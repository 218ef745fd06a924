/*
 * Shows the invoice image full-screen over the activity's fl_content when tapped. All the display
 * work is done by ContactChooserUtils.showImage.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.utils.ContactChooserUtils;
import cn.weldato.lightning.utils.StringUtils;

import com.lidroid.xutils.BitmapUtils;

/** Shows the invoice's original image over the screen; a tap closes it. */
class VatImageClickListener implements View.OnClickListener {
    private final VatScanInvoiceDetailActivity activity;

    VatImageClickListener(VatScanInvoiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new BitmapUtils is made on each tap. The URL is built from invoiceData.file, so
        // invoiceData must already be loaded when the user taps.
        ContactChooserUtils.showImage(true, new BitmapUtils(activity), activity, activity.fl_content,
                StringUtils.getImageUrl(activity.invoiceData.file), null);
    }
}
