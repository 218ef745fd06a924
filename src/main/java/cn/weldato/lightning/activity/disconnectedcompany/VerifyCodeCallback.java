/*
 * Handles the server's reply to the code check. Only a successful reply moves on. The code goes
 * into a static field of DisconnectedCompanySendCodeActivity and also into the "code" extra for
 * DisconnectedCompanyActivity. This screen then calls finish(), so going back from the next step
 * skips code entry.
 */
package cn.weldato.lightning.activity.disconnectedcompany;

import android.app.Activity;
import android.content.Intent;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/** The code is right: on to the last step, which dissolves the company with that code. */
class VerifyCodeCallback extends InstantResponseHandler<Response> {
    private final Activity activity;
    private final String code;

    VerifyCodeCallback(Activity activity, NewProgressView progressView, Class<Response> type, String code, String mobile) {
        super(progressView, type);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // Kept in a static field as well as in the intent, so the code is still reachable after
        // this activity has finished.
        DisconnectedCompanySendCodeActivity.companyCode = code;
        Intent intent = new Intent(activity, DisconnectedCompanyActivity.class);
        intent.putExtra("code", code);
        activity.startActivity(intent);
        activity.finish();
    }
}
