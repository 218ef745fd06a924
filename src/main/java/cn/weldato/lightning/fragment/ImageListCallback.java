/*
 * Handles the list of images in recognition. The fragment groups them by date and sets its count
 * to the list's size. The swipe-refresh spinner is always stopped at the end.
 */
package cn.weldato.lightning.fragment;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.MultiRecordImageListResponse;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

/**
 * The photos being recognised: grouped by the day they were added, counted on the tab.
 */
class ImageListCallback extends AsyncHttpResponseHandler<MultiRecordImageListResponse> {
    private final MultiRecordRecognizingFragment fragment;

    ImageListCallback(MultiRecordRecognizingFragment fragment, Context context,
                      Class<MultiRecordImageListResponse> entityClass) {
        super(context, entityClass);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MultiRecordImageListResponse entity, int errorCode, String message) {
        if (errorCode != 0 || entity == null || entity.data == null) {
            showMessage(message);
            return;
        }
        // A fragment that is no longer attached skips the update.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.groupByDate(entity.data);
        // The count is the full list size; for example, 5 images over 2 days gives 5.
        fragment.updateCount(entity.data.size());
    }

    @Override
    public void onFinish() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
