/*
 * Handles the reply to discarding a recognised photo. The photo is removed from the confirming
 * list by id and the batch-capture count is reloaded, then the activity finishes.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.eventobj.MultiRecordConfirmingRemoveItem;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * The recognised photo dropped: it leaves the list to confirm, the batch-capture counts are read
 * again, and the screen closes.
 */
class ReceiptRecordDeleteConfirmImageCallback extends InstantResponseHandler<Response> {
    private final ReceiptRecordActivity activity;

    ReceiptRecordDeleteConfirmImageCallback(ReceiptRecordActivity activity, NewProgressView progressView,
                                            Class<Response> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        MultiRecordConfirmingRemoveItem removed = new MultiRecordConfirmingRemoveItem();
        // The id is read from confirmImage when the reply arrives, so that field must still be set
        // then.
        removed.imgId = activity.confirmImage.id;
        EventBus.getDefault().post(removed);
        // Unlike ReceiptRecordConfirmImageCallback, this callback posts no personal-list refresh.
        EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_FLUSH_MULTI_TODO_COUNT));
        activity.finish();
    }
}
