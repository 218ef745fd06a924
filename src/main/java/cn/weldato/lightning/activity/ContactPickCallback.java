/*
 * Takes the picked contact's name and address and passes both to the activity's contactInput
 * through setContact.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.utils.ActivityResultHelper;

/** The contact picked from the address book goes into the invite field. */
class ContactPickCallback implements ActivityResultHelper.OnContactPickedListener {
    private final UserInviteActivity activity;

    ContactPickCallback(UserInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactPicked(String name, String address) {
        activity.contactInput.setContact(name, address);
    }
}
