/*
 * Handles the answer to loading an add-on's detail. On a good answer it writes the price and the
 * open order into the detail activity's fields and shows or hides the expiry row. It then has the
 * activity redraw its buy state and price. Both refresh calls come after the fields are set, so
 * they work on the new values.
 */
package cn.weldato.lightning.activity.extra;

import android.text.TextUtils;
import android.view.View;

import cn.weldato.lightning.domain.protocol.ExtraPurchaseDetailData;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * An add-on's price, the order still open for it (paying goes on with that one) and until when
 * the company has it.
 */
class ExtraDetailCallback extends AsyncHttpResponseHandler<ExtraPurchaseDetailData> {
    private final BaseExtraDetailActivity activity;

    ExtraDetailCallback(BaseExtraDetailActivity activity, NewProgressView progressView, Class<ExtraPurchaseDetailData> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExtraPurchaseDetailData entity, int errorCode, String message) {
        // A nonzero code or missing data shows the server's message and leaves every field of the
        // activity as it was.
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        activity.price = entity.data.price;
        activity.order = entity.data.order;
        boolean hasTerm = !TextUtils.isEmpty(entity.data.expiration_date);
        activity.lastTermLayout.setVisibility(hasTerm ? View.VISIBLE : View.GONE);
        activity.lastTermText.setText(entity.data.expiration_date);
        activity.refreshBuyState();
        activity.refreshPrice();
    }
}
