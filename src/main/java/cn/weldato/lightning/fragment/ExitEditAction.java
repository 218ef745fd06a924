/*
 * Calls the same toggleEditMode used to enter edit mode, and deletes or marks nothing.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

/** The message page's "Cancel" in edit mode: ticking ends, nothing changed. */
class ExitEditAction implements View.OnClickListener {
    private final MessageFragment fragment;

    ExitEditAction(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleEditMode();
    }
}
