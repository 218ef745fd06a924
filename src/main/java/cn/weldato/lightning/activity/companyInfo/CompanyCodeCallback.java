/*
 * Fetches and shows a company's bind code while the activity's progress bar is visible. The code
 * text always goes into boundCodeView. The QR image is loaded only when the answer includes its
 * URL.
 */
package cn.weldato.lightning.activity.companyInfo;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.CompanyCode;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

import com.lidroid.xutils.BitmapUtils;

/** Answer to the new company's bind code: shown as text and as its QR image. */
class CompanyCodeCallback extends AsyncHttpResponseHandler<CompanyCode> {
    private final InviteCompanyMembersActivity activity;

    CompanyCodeCallback(Context context, InviteCompanyMembersActivity activity, Class<CompanyCode> entityClass) {
        super(context, entityClass);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The progress bar is shown and hidden here rather than through a progress view, because
        // the handler is built with a plain Context.
        activity.progressBar.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onFinish() {
        activity.progressBar.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onSuccess(CompanyCode entity, int errorCode, String message) {
        // On an error code or missing data the server's message is shown and both views are left
        // as they were.
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        activity.boundCodeView.setText(entity.data.app_code);
        // The QR image is optional, so with no URL only the text code appears.
        if (entity.data.app_qrcode != null && entity.data.app_qrcode.length() > 0) {
            // BitmapUtils is created on first use and kept on the activity, so later answers reuse
            // it.
            if (activity.bitmapUtils == null) {
                activity.bitmapUtils = new BitmapUtils(activity);
            }
            activity.bitmapUtils.display(activity.qrCodeView, entity.data.app_qrcode);
        }
    }
}
