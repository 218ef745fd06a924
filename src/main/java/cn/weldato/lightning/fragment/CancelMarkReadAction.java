/*
 * Its click runs no code: no message is marked read, and the page's edit mode is left unchanged.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

/** "Cancel" in the message page's confirmation: it closes, the ticks stay. */
class CancelMarkReadAction implements View.OnClickListener {

    CancelMarkReadAction(MessageFragment fragment) {
    }

    @Override
    public void onClick(View v) {
    }
}
