/*
 * WeChat's SDK delivers its answers to this activity: onCreate and onNewIntent both pass the
 * intent to the IWXAPI, which calls back onResp. For a granted SendAuth response, the code is sent
 * with the user id to bindWeixin. Every path ends in finish, after a toast, the already-bound
 * dialog, or the base handler's failure handling. A successful bind also posts the drawer refresh
 * event on EventBus, and onDestroy unregisters the app from the API created here.
 */
package cn.weldato.lightning.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.WechatBound40203;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.OkBackDialog;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * Receives WeChat's answer to the drawer's sign-in request (SendAuth): the code it carries binds the
 * WeChat account to the user on the server, and the drawer is told to show the new state. A WeChat
 * account bound to another user (40203) is shown with the server's message.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** The server's answer when the WeChat account is bound to another user already. */
    public static final int CODE_ALREADY_BOUND = 40203;
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wxApi is set here and later used by onNewIntent and onDestroy, both of which the
        // activity lifecycle runs only after onCreate.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest WeChat answer; otherwise Activity would
        // keep returning the first intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a granted sign-in is bound; a refused or cancelled one just closes.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        // The cast depends on the type check above, which lets only COMMAND_SENDAUTH responses
        // through.
        ApiClient.getPersonalApi().bindWeixin(UserSession.getUserId(), ((SendAuth.Resp) resp).code,
                new AsyncHttpResponseHandler<WechatBound40203>(this, WechatBound40203.class) {
                    @Override
                    public void onSuccess(WechatBound40203 entity, int errorCode, String message) {
                        // Checked before the generic error branch, so an account bound elsewhere
                        // gets a dialog with the server message, and the activity closes only when
                        // OK is tapped.
                        if (errorCode == CODE_ALREADY_BOUND) {
                            DialogUtils.showDialog(WXEntryActivity.this, message, ResUtils.getString(R.string.ok),
                                    new OkBackDialog.OKBackDialogListener() {
                                        @Override
                                        public void okClicked() {
                                            finish();
                                        }
                                    });
                            return;
                        }
                        // Error code 0 means the bind succeeded: show the success toast and post
                        // the drawer refresh. Any other code shows the server message as a short
                        // toast.
                        if (errorCode == 0) {
                            ToastUtils.showSuccess(WXEntryActivity.this);
                            EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_SLIDING_MENU_WXBOUND_FLUSH));
                        } else {
                            ToastUtils.show(WXEntryActivity.this, message, Toast.LENGTH_SHORT);
                        }
                        // Reached after both branches, so the activity closes at once unless the
                        // dialog path returned earlier.
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // The base handler runs first so its own failure handling happens; the
                        // activity then closes, because it would otherwise stay open.
                        super.onFailure(message);
                        finish();
                    }

                    @Override
                    public void onError(int statusCode, String content) {
                        // Same order as onFailure: the base handling runs, then the activity
                        // closes.
                        super.onError(statusCode, content);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in onCreate.
        wxApi.unregisterApp();
    }
}
