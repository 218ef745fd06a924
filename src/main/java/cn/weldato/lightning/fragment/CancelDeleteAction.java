/*
 * The click runs no code, so the ticked messages and edit mode stay exactly as they were.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

/** "Cancel" in the message page's confirmation: it closes, the ticks stay. */
class CancelDeleteAction implements View.OnClickListener {

    CancelDeleteAction(MessageFragment fragment) {
    }

    @Override
    public void onClick(View v) {
    }
}
