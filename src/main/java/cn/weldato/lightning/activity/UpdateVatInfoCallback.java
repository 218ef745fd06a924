/*
 * Passes the edited VAT fields to CreateVatInfoCallback unchanged, so an update answer gets
 * exactly the handling of a first save. It adds no code of its own.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/** Answer of changing the VAT details; handled as a first save is. */
class UpdateVatInfoCallback extends CreateVatInfoCallback {

    UpdateVatInfoCallback(Activity activity, NewProgressView progressView, Class<Response> type, String taxNumber,
                          String address, String bank, String account, String telephone) {
        super(activity, progressView, type, taxNumber, address, bank, account, telephone);
    }
}
