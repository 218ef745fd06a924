/*
 * Handles the list of images awaiting confirmation by replacing the fragment's images and
 * refreshing its adapter. It reaches into the hosting MultiRecordActivity's tab layout to toggle
 * the confirming tab's dot. It always stops the list's refresh when the request finishes.
 */
package cn.weldato.lightning.fragment;

import android.content.Context;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.MultiRecordActivity;
import cn.weldato.lightning.domain.protocol.MultiRecordConfirmingList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

/**
 * The recognised photos waiting to be confirmed: they replace the list, and the dot on the tab
 * shows while there are any.
 */
class ConfirmingListCallback extends AsyncHttpResponseHandler<MultiRecordConfirmingList> {
    private final MultiRecordConfirmingFragment fragment;

    ConfirmingListCallback(MultiRecordConfirmingFragment fragment, Context context,
                           Class<MultiRecordConfirmingList> entityClass) {
        super(context, entityClass);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MultiRecordConfirmingList entity, int errorCode, String message) {
        if (errorCode != 0 || entity == null || entity.data == null) {
            showMessage(message);
            return;
        }
        MultiRecordActivity activity = (MultiRecordActivity) fragment.getActivity();
        // A detached fragment has no activity to cast, so the response is dropped and no view is
        // touched.
        if (activity == null) {
            return;
        }
        // Clear then addAll replaces the contents in place; for example, 3 old and 2 new images
        // leave exactly the 2.
        fragment.images.clear();
        fragment.images.addAll(entity.data);
        fragment.adapter.notifyDataSetChanged();
        View tab = activity.tabLayout.getTabAt(MultiRecordActivity.PAGE_CONFIRMING);
        View dot = tab == null ? null : tab.findViewById(R.id.v_dote);
        if (dot != null) {
            // INVISIBLE keeps the dot's space, so the tab's width does not change.
            dot.setVisibility(fragment.images.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        fragment.listView.stopRefresh();
    }
}
