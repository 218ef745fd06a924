/*
 * Flips the adapter's all-checked state in one call, so a tap ticks everything whenever even one
 * message is still unchecked.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

/** The message page's "Select all" in edit mode: all are ticked, or none when all were. */
class SelectAllAction implements View.OnClickListener {
    private final MessageFragment fragment;

    SelectAllAction(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.messageAdapter.setAllChecked(!fragment.messageAdapter.isAllChecked());
    }
}
