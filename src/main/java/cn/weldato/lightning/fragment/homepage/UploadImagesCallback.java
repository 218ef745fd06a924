/*
 * Handles the photo upload answer. On success it shows the upload-success text and asks the
 * fragment to load the to-do counts again.
 */
package cn.weldato.lightning.fragment.homepage;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to uploading photos for recognition from the personal page: says so and reads the
 * batch-capture counts again, which now include the photos.
 */
class UploadImagesCallback extends InstantResponseHandler<Response> {
    private final PersonalFragment fragment;

    UploadImagesCallback(PersonalFragment fragment, NewProgressView progressView, Class<Response> entityClass) {
        super(progressView, entityClass);
        this.fragment = fragment;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        showMessage(context.getString(R.string.upload_success));
        // Reloading only after the answer has arrived lets the counts include the uploaded photos.
        fragment.loadTodoList();
    }
}
