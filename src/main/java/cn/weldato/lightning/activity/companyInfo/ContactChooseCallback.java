/*
 * Receives the entry picked from a contact's several phone numbers or e-mail addresses. It passes
 * the entry's name and address to the activity's contact input through setContact.
 */
package cn.weldato.lightning.activity.companyInfo;

import cn.weldato.lightning.utils.ContactChooserUtils;

/** The phone number or e-mail picked among a contact's several goes into the invite field. */
class ContactChooseCallback implements ContactChooserUtils.ChooseCallback<InviteCompanyMembersActivity.ContactEntry> {
    private final InviteCompanyMembersActivity activity;

    ContactChooseCallback(InviteCompanyMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose(InviteCompanyMembersActivity.ContactEntry entry) {
        activity.contactInput.setContact(entry.name, entry.address);
    }
}
