/*
 * Loads the company's VAT invoice details into VatInfoActivity. A valid answer is wrapped in a
 * NewVatInfo and handed to the activity's own onEvent handler. An empty answer changes nothing, so
 * the empty panel stays.
 */
package cn.weldato.lightning.activity;

import android.text.TextUtils;

import cn.weldato.lightning.domain.eventobj.NewVatInfo;
import cn.weldato.lightning.domain.protocol.VatInfo;
import cn.weldato.lightning.view.NewProgressView;

/** The company's VAT invoice details; a company that has none keeps the empty panel. */
class VatInfoCallback extends InstantResponseHandler<VatInfo> {
    private final VatInfoActivity activity;

    VatInfoCallback(VatInfoActivity activity, NewProgressView progressView, Class<VatInfo> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(VatInfo entity) {
        // A non-empty tax number is taken as the sign that details exist. A record with an empty
        // tax number is treated the same as none at all.
        if (entity.data != null && !TextUtils.isEmpty(entity.data.tax_number)) {
            activity.onEvent(new NewVatInfo(entity.data));
        }
    }
}
