/*
 * Receives the name and address of a contact picked from the phone and writes them into the
 * customer form's contact fields.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.utils.ActivityResultHelper;

/**
 * A contact picked from the phone's contacts fills in the customer's contact: the name, and the
 * number or the e-mail address.
 */
final class PickerCallback implements ActivityResultHelper.OnContactPickedListener {
    private final EarningOrgEditActivity activity;

    PickerCallback(EarningOrgEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactPicked(String name, String address) {
        activity.contactNameEdit.setText(name);
        // Any address with "@" counts as an e-mail; everything else goes to the mobile field,
        // including null, which leaves that field empty.
        if (address != null && address.contains("@")) {
            activity.contactEmailEdit.setText(address);
        } else {
            activity.contactMobileEdit.setText(address);
        }
    }
}
