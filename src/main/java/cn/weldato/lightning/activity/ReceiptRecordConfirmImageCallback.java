/*
 * Handles the reply to confirming a recognised photo as a receipt. Three events go out on the
 * default EventBus: one removes the photo by id, one asks for the batch-capture counts and one
 * refreshes the personal list. Then the activity finishes.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.eventobj.MultiRecordConfirmingRemoveItem;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * The recognised photo confirmed as a receipt: it leaves the list to confirm, the batch-capture
 * counts and the personal page are read again, and the screen closes.
 */
class ReceiptRecordConfirmImageCallback extends InstantResponseHandler<Response> {
    private final ReceiptRecordActivity activity;

    ReceiptRecordConfirmImageCallback(ReceiptRecordActivity activity, NewProgressView progressView, Class<Response> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        MultiRecordConfirmingRemoveItem removed = new MultiRecordConfirmingRemoveItem();
        // The photo id comes from the activity's confirmImage when the reply arrives, so that
        // field must stay set until the request returns.
        removed.imgId = activity.confirmImage.id;
        EventBus bus = EventBus.getDefault();
        bus.post(removed);
        bus.post(new EventBusObject(EventBusObject.CODE_FLUSH_MULTI_TODO_COUNT));
        bus.post(new PageFlushObj(PageFlushObj.FLUSH_PERSON_LIST, false, true));
        activity.finish();
    }
}
