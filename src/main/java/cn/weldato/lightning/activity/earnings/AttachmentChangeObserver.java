/*
 * Adapter observer that re-reads the activity's shared attachments list on every change. It must
 * fire after the list has been updated, since it only reads the list and never alters it.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

import cn.weldato.lightning.adapter.DataChangeObserver;

/**
 * Shows the "no attachment" text while the income's attachment list is empty, however the list
 * changes.
 */
final class AttachmentChangeObserver extends DataChangeObserver {
    private final EarningBaseActivity activity;

    AttachmentChangeObserver(EarningBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        // An empty list shows the empty-text view, and any item hides it.
        activity.attachmentEmpty.setVisibility(activity.attachments.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
