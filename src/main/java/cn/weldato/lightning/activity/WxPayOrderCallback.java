/*
 * Turns the server's WeChat Pay order answer into a PayReq and hands it to the WeChat app. It
 * stops with a message if the answer carries an error or no data, or if the WeChat API is missing
 * or the app is not installed. Before sending, it stores a fresh request number and the order id
 * in WXPayEntryActivity so the later answer can be matched. Listeners then get PAYING or PAYERROR
 * over EventBus.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.WxOrderInfo;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.wxapi.WXPayEntryActivity;
import de.greenrobot.event.EventBus;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * What WeChat Pay needs for the order: handed to the WeChat app, which pays and answers through
 * WXPayEntryActivity. Without the WeChat app nothing can be paid this way.
 */
class WxPayOrderCallback extends AsyncHttpResponseHandler<WxOrderInfo> {
    /** Counts the pay requests, so each one's result is polled under its own number. */
    private static int requests;
    private final ExtraPayActivity activity;

    WxPayOrderCallback(ExtraPayActivity activity, NewProgressView progressView, Class<WxOrderInfo> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(WxOrderInfo entity, int errorCode, String message) {
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        // Checked after the order is fetched, so a missing WeChat app is reported only once the
        // server has answered.
        if (activity.wxApi == null || !activity.wxApi.isWXAppInstalled()) {
            showMessage(ResUtils.getString(R.string.wechat_not_installed));
            return;
        }
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.prepayId = entity.data.prepayid;
        req.packageValue = entity.data.packageValue;
        req.nonceStr = entity.data.noncestr;
        // The timestamp is converted with String.valueOf because PayReq takes it as text.
        req.timeStamp = String.valueOf(entity.data.timestamp);
        req.sign = entity.data.sign;
        // The shared static counter is increased before sending, so each attempt gets a new
        // number: 1 for the first, 2 for the next. It is stored with the activity's order id.
        WXPayEntryActivity.setPendingIds(++requests, activity.orderInfo.order_id);
        // sendReq returns false when the request could not be handed to WeChat. PAYERROR is then
        // posted at once rather than waiting for an answer that will not come.
        if (activity.wxApi.sendReq(req)) {
            EventBus.getDefault().post(new EventBusObject(EventBusObject.PAYING));
        } else {
            EventBus.getDefault().post(new EventBusObject(EventBusObject.PAYERROR));
        }
    }
}
