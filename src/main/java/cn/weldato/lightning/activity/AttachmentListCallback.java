/*
 * Replaces the activity's attachment list with the files the server returns. Each file is ticked
 * if its id is in selectedIds, and the adapter is then redrawn. onFinish stops the pull-to-refresh
 * spinner.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.AttachmentList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The user's uploaded files: they replace the list, those already attached ticked.
 */
class AttachmentListCallback extends AsyncHttpResponseHandler<AttachmentList> {
    private final AttachmentsActivity activity;

    AttachmentListCallback(AttachmentsActivity activity, NewProgressView progressView, Class<AttachmentList> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(AttachmentList entity, int errorCode, String message) {
        if (errorCode != 0 || entity == null || entity.data == null) {
            showMessage(message);
            return;
        }
        // The list is cleared before new rows are added, so a reload never doubles them. On an
        // error the method returns before this point, so the old rows stay.
        activity.attachments.clear();
        for (AttachmentList.Attachment attachment : entity.data) {
            // When selectedIds is null, every file starts unticked.
            attachment.setChecked(activity.selectedIds != null && activity.selectedIds.contains(attachment.id));
            activity.attachments.add(attachment);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        activity.refreshLayout.setRefreshing(false);
    }
}
