/*
 * Delegates entirely to toggleEditMode, the same call that leaves edit mode, so it relies on the
 * page not already editing.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

/** The message page's "Edit": ticking messages begins. */
class EnterEditAction implements View.OnClickListener {
    private final MessageFragment fragment;

    EnterEditAction(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleEditMode();
    }
}
