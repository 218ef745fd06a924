/*
 * Hands the confirmed log-out to the drawer fragment's doLogout; the click itself does nothing
 * else.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

/** "Log out" was confirmed in the drawer. */
class LogoutClickListener implements View.OnClickListener {
    private final SlidingMenuFragment fragment;

    LogoutClickListener(SlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.doLogout();
    }
}
