/*
 * Fills the payee form's contact name and phone fields from a contact the picker returns, writing
 * only into the edit fields of the activity it was built with.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.utils.ActivityResultHelper;

/**
 * The contact picked from the phone book fills the payee's contact name and phone.
 */
class OrgContactResultListener implements ActivityResultHelper.OnContactPickedListener {
    private final PaymentOrgEditActivity activity;

    OrgContactResultListener(PaymentOrgEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactPicked(String name, String address) {
        activity.contactNameEdit.setText(name);
        // The picked address goes into the phone field as given, unchecked.
        activity.phoneEdit.setText(address);
    }
}
