/*
 * An InstantResponseHandler for the bind-code call that parses the answer as a Response. On
 * success it shows a confirm dialog with the request-sent message and an OK button on the
 * fragment's activity. Other outcomes go to the base class, since only success is overridden here.
 */
package cn.weldato.lightning.fragment;

import android.content.Context;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;

/**
 * Answer to a bind code: the request to join went to the company, whose admin approves it; the
 * user is told so, or shown the server's refusal.
 */
class BindCompanyCallback extends InstantResponseHandler<Response> {
    private final BoundCompanyFragment fragment;

    BindCompanyCallback(BoundCompanyFragment fragment, Context context) {
        super(context, Response.class);
        this.fragment = fragment;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        DialogUtils.showConfirmDialog(ResUtils.getString(R.string.bound_request_sent), ResUtils.getString(R.string.ok),
                fragment.getActivity(), null);
    }
}
