/*
 * Forwards a tap to the activity's openContactPicker. All the picking logic lives in the activity.
 */
package cn.weldato.lightning.activity.companyInfo;

import android.view.View;

/** Opens the phone's contacts to pick someone to invite. */
class OpenContactsListener implements View.OnClickListener {
    private final InviteCompanyMembersActivity activity;

    OpenContactsListener(InviteCompanyMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openContactPicker();
    }
}
