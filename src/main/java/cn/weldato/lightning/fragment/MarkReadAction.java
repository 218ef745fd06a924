/*
 * Has the adapter mark the ticked messages read, with the activity as context, then flips the
 * fragment's edit mode, in that order.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

/** "Mark read" confirmed: the ticked messages are marked read, and edit mode ends. */
class MarkReadAction implements View.OnClickListener {
    private final MessageFragment fragment;

    MarkReadAction(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.messageAdapter.markCheckedRead(fragment.getActivity());
        fragment.toggleEditMode();
    }
}
