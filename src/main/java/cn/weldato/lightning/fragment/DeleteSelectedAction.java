/*
 * Has the adapter delete the ticked messages, with the activity as context, then flips the
 * fragment's edit mode.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

/** "Delete selected" confirmed: the ticked messages are deleted, and edit mode ends. */
class DeleteSelectedAction implements View.OnClickListener {
    private final MessageFragment fragment;

    DeleteSelectedAction(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.messageAdapter.deleteChecked(fragment.getActivity());
        fragment.toggleEditMode();
    }
}
