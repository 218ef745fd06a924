/*
 * Handles the answer to creating an order for the chosen term. The order data, the term in years
 * and the add-on id go to the pay screen. The detail is then reloaded, so the new open order
 * appears when the user comes back.
 */
package cn.weldato.lightning.activity.extra;

import android.content.Intent;

import cn.weldato.lightning.activity.ExtraPayActivity;
import cn.weldato.lightning.domain.protocol.PluginOrderInfoData;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/** The order made for the years picked: on to paying it. */
class ExtraOrderCallback extends AsyncHttpResponseHandler<PluginOrderInfoData> {
    private final BaseExtraDetailActivity activity;

    ExtraOrderCallback(BaseExtraDetailActivity activity, NewProgressView progressView, Class<PluginOrderInfoData> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PluginOrderInfoData entity, int errorCode, String message) {
        // A nonzero code or absent data stops here with the server's message, so the pay screen
        // never opens without an order.
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        Intent intent = new Intent(activity, ExtraPayActivity.class);
        intent.putExtra(ExtraPayActivity.INTENT_ORDER_INFO, entity.data);
        intent.putExtra(ExtraPayActivity.INTENT_YEAR, activity.term);
        intent.putExtra(ExtraPayActivity.INTENT_PLUGIN_ID, activity.pluginId);
        activity.startActivity(intent);
        // the open order is shown from now on
        activity.loadDetail();
    }
}
