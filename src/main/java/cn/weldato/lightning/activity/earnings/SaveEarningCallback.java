/*
 * Ends both ways of saving an income. The single-argument constructor serves a device draft save,
 * which comes back through onSaved. The other constructor serves a server request, which comes
 * back through onInstantSuccess. A server save deletes the draft it started from, if any, and
 * posts refresh events. Both paths end in done, which shows a toast, reloads the ongoing list and
 * closes the screen.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Context;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.eventobj.FlushIncomeUnEditable;
import cn.weldato.lightning.domain.eventobj.FlushOngoingEarningList;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.earning.EarningManager;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * The end of saving an income: kept on the device as a draft, or sent to the server (submitted or
 * saved there). A draft that was sent is dropped from the device. Either way the income lists
 * reload and the form closes.
 */
final class SaveEarningCallback extends InstantResponseHandler<Response> implements EarningManager.SaveCallback {
    /**
     * Used only to show the toast and close the screen.
     */
    private final EarningBaseActivity activity;
    /** The device draft the income came from, or null. */
    private final Integer draftId;

    /** Saving as a draft on the device. */
    SaveEarningCallback(EarningAddActivity activity) {
        // The cast picks the base class's Context constructor, since no progress view applies to a
        // save on the device.
        super((Context) activity, Response.class);
        this.activity = activity;
        this.draftId = null;
    }

    /** Sending to the server (actionId: submit or save, null: submit), from draft draftId or none. */
    SaveEarningCallback(EarningBaseActivity activity, NewProgressView progressView, Class<Response> entityClass,
            Integer draftId, Integer actionId) {
        // The progress view is handed to the base class for the request's progress.
        super(progressView, entityClass);
        this.activity = activity;
        this.draftId = draftId;
    }

    @Override
    public void onSaved(EarningManager.EarningData data) {
        done();
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // The draft is deleted only after the server accepts the income, so a failed send keeps
        // it.
        if (draftId != null) {
            EarningManager.getInstance().delete(draftId);
        }
        // Screens showing the income and the to-do counts reload only on the server path, since a
        // device draft touches neither.
        EventBus.getDefault().post(new FlushIncomeUnEditable());
        EventBus.getDefault().post(new EventBusObject(EventBusObject.FLUSH_TODO_COUNT));
        EventBus.getDefault().post(new PageFlushObj(PageFlushObj.FLUSH_TODO_EXP_PAGE, false, true));
        done();
    }

    /**
     * Shared ending for both paths; the ongoing list reloads every time.
     */
    private void done() {
        ToastUtils.showSuccess(activity);
        EventBus.getDefault().post(new FlushOngoingEarningList());
        activity.finish();
    }
}
