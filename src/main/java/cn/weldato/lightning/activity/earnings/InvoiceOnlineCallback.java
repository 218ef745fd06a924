/*
 * Drives the three state views of the online invoicing page through one helper that leaves exactly
 * one visible. Start shows loading. A reply with errorCode 0 shows success and posts events that
 * close the confirmation and detail screens and reload the log and to-do counts. Any other code,
 * failure or error shows the failure view.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Context;
import android.view.View;

import cn.weldato.lightning.domain.eventobj.FinishKaipiaoConfirm;
import cn.weldato.lightning.domain.eventobj.InvoiceLogListFlush;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

/**
 * The online invoice being issued: the page shows it loading, then issued or failed. Once issued,
 * the confirmation and the request's detail close and the invoice log and to-do count reload.
 */
final class InvoiceOnlineCallback extends AsyncHttpResponseHandler<Response> {
    private final KaipiaoOnlineActivity activity;

    InvoiceOnlineCallback(KaipiaoOnlineActivity activity, Context context, Class<Response> entityClass) {
        super(context, entityClass);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        show(activity.loadingView);
    }

    @Override
    public void onSuccess(Response entity, int errorCode, String message) {
        // A reply arriving with a non-zero errorCode is still a failure: the failure view shows
        // with the server's message, and no events are posted.
        if (errorCode != 0) {
            show(activity.failureView);
            showMessage(message);
            return;
        }
        show(activity.successView);
        EventBus.getDefault().post(new FinishKaipiaoConfirm());
        EventBus.getDefault().post(new EventBusObject(EventBusObject.FINISH_EARNING_DETAIL));
        EventBus.getDefault().post(new InvoiceLogListFlush());
        EventBus.getDefault().post(new EventBusObject(EventBusObject.FLUSH_TODO_COUNT));
        // The posts go out only on the success path, so the screens behind stay open after a
        // failed attempt.
        EventBus.getDefault().post(new PageFlushObj(PageFlushObj.FLUSH_TODO_EXP_PAGE, false, true));
    }

    @Override
    public void onFailure(String message) {
        // The view switches first, then the base handler's own failure handling runs.
        show(activity.failureView);
        super.onFailure(message);
    }

    @Override
    public void onError(int statusCode, String content) {
        show(activity.failureView);
        super.onError(statusCode, content);
    }

    /**
     * Compares by reference, so only these three fields work as arguments. Passing loadingView,
     * for example, shows it and hides success and failure.
     */
    private void show(View view) {
        activity.loadingView.setVisibility(view == activity.loadingView ? View.VISIBLE : View.GONE);
        activity.successView.setVisibility(view == activity.successView ? View.VISIBLE : View.GONE);
        activity.failureView.setVisibility(view == activity.failureView ? View.VISIBLE : View.GONE);
    }
}
