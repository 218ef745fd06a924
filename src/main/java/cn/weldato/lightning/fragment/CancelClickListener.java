/*
 * Its click runs no code at all, so choosing it sends, stores and changes nothing.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

/** "Cancel" in the drawer's log-out choice: the choice closes and nothing else happens. */
class CancelClickListener implements View.OnClickListener {

    CancelClickListener(SlidingMenuFragment fragment) {
    }

    @Override
    public void onClick(View v) {
    }
}
