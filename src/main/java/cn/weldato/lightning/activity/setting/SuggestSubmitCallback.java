/*
 * Is the response handler for sending feedback: the base handler gets the context and the plain
 * Response class, and only the success path is overridden, where a toast thanks the user and the
 * activity finishes.
 */
package cn.weldato.lightning.activity.setting;

import android.content.Context;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;

/**
 * Answer to sending feedback: the user is thanked and the form closes; a refusal shows the
 * server's message and keeps the text.
 */
class SuggestSubmitCallback extends InstantResponseHandler<Response> {
    private final SuggestActivity activity;

    SuggestSubmitCallback(SuggestActivity activity, Context context) {
        super(context, Response.class);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        Toast.makeText(activity, R.string.suggest_sent, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
