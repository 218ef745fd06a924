/*
 * Receives payment results from the WeChat Open SDK and turns them into EventBus events. The SDK
 * API is created and registered in onCreate, given each incoming intent in onCreate and
 * onNewIntent, and unregistered in onDestroy. Callers store request and order ids with
 * setPendingIds before paying, and on success those ids drive a two-second status poll.
 */
package cn.weldato.lightning.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.session.UserSession;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * The errCode value that marks a successful payment.
     */
    public static final int DEFAULT_CODE = 0;
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wxApi.unregisterApp();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent pointing at the newest SDK callback.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Static, so ids set before the payment screen opens carry over into whichever instance
     * receives the result. A value of -1 means the id was never set.
     */
    private static int pendingRequestId = -1;
    private static int pendingOrderId = -1;

    public static void setPendingIds(int requestId, int orderId) {
        pendingRequestId = requestId;
        pendingOrderId = orderId;
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: pay response
        if (resp.getType() == 5) {
            // Success posts event 37 and then starts polling, ERR_COMM posts 38, and
            // ERR_USER_CANCEL posts 41. Any other code posts nothing.
            if (resp.errCode == DEFAULT_CODE) {
                EventBus.getDefault().post(new EventBusObject(37));
                startPolling(pendingRequestId, pendingOrderId);
            }else if(resp.errCode == BaseResp.ErrCode.ERR_COMM){
                EventBus.getDefault().post(new EventBusObject(38));
            }else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
                EventBus.getDefault().post(new EventBusObject(41));
            }
        }
        // Finishes for every response of any type, so the activity never stays on screen.
        finish();
    }

    private void startPolling(int requestId, int orderId) {
        // If either id was never set, this posts the same event 38 used for a communication error
        // instead of polling.
        if (requestId == -1 || orderId == -1) {
            EventBus.getDefault().post(new EventBusObject(38));
            return;
        }
        // Emits 0, 1, 2 and so on, the first at once and then every 2000 ms, on the main thread.
        // Each emission reaches PollingSubscriber together with the ids.
        Observable.interval(0, 2 * 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PollingSubscriber(this, requestId, orderId));
    }

    final void requestPermission() {
        UserSession.checkLogin(this, new PermissionCallback(this), false);
    }

}
