/*
 * Toggles the attachment list's selection. If the adapter reports every file checked, the click
 * unchecks them all; otherwise it checks them all, so a partly checked list becomes fully checked.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * "Select all" of the file list: ticks every file, or unticks them all when all are ticked.
 */
class SelectAllClickListener implements View.OnClickListener {
    private final AttachmentsActivity activity;

    SelectAllClickListener(AttachmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter.isAllChecked()) {
            activity.adapter.uncheckAll();
        } else {
            activity.adapter.checkAll();
        }
    }
}
