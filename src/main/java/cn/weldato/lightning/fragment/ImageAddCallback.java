/*
 * Handles the answer to a photo upload by merging the returned images into the fragment's group
 * under todayKey. paths holds the local files that were sent, paired with the results by index. It
 * then raises the fragment's count, has the activity reload its quota parameters and posts the
 * to-do count event. Selection mode ends whether or not the request worked.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.activity.MultiRecordActivity;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.MultiRecordImage;
import cn.weldato.lightning.domain.protocol.MultiRecordImageAddResponse;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos handed in for recognition: they join today's group, shown from the device, the tab count
 * and the day's quota are brought up to date, and the personal page reads its counts again.
 */
class ImageAddCallback extends AsyncHttpResponseHandler<MultiRecordImageAddResponse> {
    private final MultiRecordRecognizingFragment fragment;
    private final List<String> paths;

    ImageAddCallback(MultiRecordRecognizingFragment fragment, NewProgressView progressView,
                     Class<MultiRecordImageAddResponse> entityClass, List<String> paths) {
        super(progressView, entityClass);
        this.fragment = fragment;
        this.paths = paths;
    }

    @Override
    public void onSuccess(MultiRecordImageAddResponse entity, int errorCode, String message) {
        if (errorCode != 0 || entity == null || entity.data == null) {
            showMessage(message);
            return;
        }
        MultiRecordActivity activity = (MultiRecordActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }
        ArrayList<MultiRecordImage> today = fragment.groups.get(fragment.todayKey);
        // The first photo of the day creates today's list and stores it under todayKey.
        if (today == null) {
            today = new ArrayList<>();
            fragment.groups.put(fragment.todayKey, today);
        }
        for (int i = 0; i < entity.data.size(); i++) {
            MultiRecordImage image = entity.data.get(i);
            // Result i takes local path i; with 3 results and 2 paths, the third keeps its server
            // paths.
            if (i < paths.size()) {
                image.isImgFromNet = false;
                image.image_path = paths.get(i);
                image.thumb_path = paths.get(i);
            }
            // Each image is inserted at 0, so the last returned image ends up at the top.
            today.add(0, image);
        }
        fragment.adapter.notifyDataSetChanged();
        // The count grows by the number of images returned, not the number picked.
        fragment.updateCount(fragment.pendingCount + entity.data.size());
        activity.loadMultiRecordParams();
        EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_FLUSH_MULTI_TODO_COUNT));
    }

    @Override
    public void onFinish() {
        fragment.setSelectionMode(false);
    }
}
