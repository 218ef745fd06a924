/*
 * An RxJava subscriber driven by a tick stream. On each tick it either ends the poll at MAX_TICKS
 * or, if no request is outstanding, asks the pay service for the order's state. Outcomes go out on
 * the default EventBus as the result object itself, a timeout event or an error event, so the pay
 * screen learns the outcome by subscribing there.
 */
package cn.weldato.lightning.wxapi;

import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.ExtraPluginPayResult;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import de.greenrobot.event.EventBus;

import rx.Subscriber;

/**
 * Asks the server every tick whether the order WeChat reported paid really is: paid, the
 * company's add-ons are reloaded and the pay screen shows success; failed, it shows failure; still
 * unpaid after a minute, it shows a time-out. One question at a time.
 */
class PollingSubscriber extends Subscriber<Long> {
    /**
     * The first tick whose value reaches 30 ends the poll; the time between ticks is set by the
     * stream this subscribes to.
     */
    private static final long MAX_TICKS = 30;
    private final WXPayEntryActivity activity;
    private final int requestId;
    private final int orderId;
    /**
     * Set before each request and cleared in every callback, so a slow answer makes later ticks
     * skip instead of stacking requests.
     */
    private boolean asking;

    PollingSubscriber(WXPayEntryActivity activity, int requestId, int orderId) {
        this.activity = activity;
        this.requestId = requestId;
        this.orderId = orderId;
    }

    @Override
    public void onNext(Long tick) {
        if (tick >= MAX_TICKS) {
            unsubscribe();
            EventBus.getDefault().post(new EventBusObject(EventBusObject.PAYBACK_TIMEOUT));
            return;
        }
        if (asking) {
            return;
        }
        asking = true;
        ApiClient.getPayService().getOrderResult(requestId, orderId,
                new AsyncHttpResponseHandler<ExtraPluginPayResult>(activity, ExtraPluginPayResult.class) {
                    @Override
                    public void onSuccess(ExtraPluginPayResult result, int errorCode, String message) {
                        asking = false;
                        // Being unsubscribed means a timeout or an earlier answer has already
                        // ended the poll. A non-zero error code or RESULT_UNPAY leaves the poll
                        // running, so the next tick asks again.
                        if (isUnsubscribed() || errorCode != 0 || result.data == ExtraPluginPayResult.RESULT_UNPAY) {
                            return;
                        }
                        // Ticks are stopped before anything else happens, so the outcome is posted
                        // only once.
                        unsubscribe();
                        if (result.data == ExtraPluginPayResult.RESULT_SUCCESS) {
                            // Only a successful payment reloads the activity's permissions; any
                            // other final state is still posted below.
                            activity.requestPermission();
                        }
                        EventBus.getDefault().post(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed request only clears the flag, so the next tick retries.
                        asking = false;
                    }

                    @Override
                    public void onError(int statusCode, String content) {
                        asking = false;
                    }
                });
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // An error in the tick stream itself, as opposed to a failed request, ends the poll with
        // PAYERROR.
        EventBus.getDefault().post(new EventBusObject(EventBusObject.PAYERROR));
    }
}
