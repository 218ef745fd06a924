package cn.weldato.lightning.activity.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows the "no attachment" text while the income's attachment list is empty, however the list
 * changes.
 */
final class AttachmentChangeObserver extends RecyclerView.AdapterDataObserver {
    private final EarningBaseActivity activity;

    AttachmentChangeObserver(EarningBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.attachmentEmpty.setVisibility(activity.attachments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
