/*
 * Keeps the submitted VAT fields as a VatInfo.Data built in the constructor. On success it posts
 * them as a NewVatInfo event and then finishes the form. The server's reply is never read, so the
 * company page receives exactly what was sent.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;

import cn.weldato.lightning.domain.eventobj.NewVatInfo;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.VatInfo;
import cn.weldato.lightning.view.NewProgressView;
import de.greenrobot.event.EventBus;

/**
 * Answer of saving the VAT details: the company page is handed what was sent and the form
 * closes. UpdateVatInfoCallback is the same for an edit.
 */
class CreateVatInfoCallback extends InstantResponseHandler<Response> {
    private final Activity activity;
    private final VatInfo.Data sent;

    CreateVatInfoCallback(Activity activity, NewProgressView progressView, Class<Response> type, String taxNumber,
                          String address, String bank, String account, String telephone) {
        super(progressView, type);
        this.activity = activity;
        // The values are copied into the Data when the request is made, so later edits to the form
        // do not change what is posted.
        this.sent = new VatInfo.Data(taxNumber, address, bank, account, telephone);
    }

    @Override
    public void onInstantSuccess(Response entity) {
        EventBus.getDefault().post(new NewVatInfo(sent));
        activity.finish();
    }
}
