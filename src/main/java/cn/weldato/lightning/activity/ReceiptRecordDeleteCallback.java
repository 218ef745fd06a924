/*
 * Handles the reply to deleting a receipt. It posts two events on the default EventBus, one to
 * reload the report detail and one to refresh the personal list, then finishes the activity.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.eventobj.PersonalRecordReportDetailFlushEvent;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * The receipt deleted: its report and the personal page are told, and the screen closes.
 */
class ReceiptRecordDeleteCallback extends InstantResponseHandler<Response> {
    private final ReceiptRecordActivity activity;

    ReceiptRecordDeleteCallback(ReceiptRecordActivity activity, NewProgressView progressView, Class<Response> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // This event is posted with no amount, whereas the save path passes the typed amount to
        // the same event type.
        EventBus.getDefault().post(new PersonalRecordReportDetailFlushEvent());
        EventBus.getDefault().post(new PageFlushObj(PageFlushObj.FLUSH_PERSON_LIST, false, true));
        activity.finish();
    }
}
