/*
 * Click handler that starts the activity's contactPicker. The contact that is picked arrives later
 * through ContactPickCallback, not through this class.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/** The address-book button: picks a contact to invite. */
class ChooseContactClickListener implements View.OnClickListener {
    private final UserInviteActivity activity;

    ChooseContactClickListener(UserInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contactPicker.pickContact();
    }
}
