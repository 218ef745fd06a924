/*
 * The second creation step: it fetches a bound code for the new company, and the user enters
 * contacts to invite, typed or picked from the phone's contacts. A pick returns through
 * onActivityResult. There parseContacts gathers every phone number and email of the chosen
 * contact, dropping duplicates by address, and handleContacts fills the input, shows a chooser or
 * toasts. The next-step action either moves to FlowerSampleActivity when no contact is given or
 * sends the invitations. The new company's id, name and flags travel in intent extras from step to
 * step.
 */
package cn.weldato.lightning.activity.companyInfo;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightInLeftOutBaseActivity;
import cn.weldato.lightning.domain.protocol.CompanyCode;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.CompanyApi;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ContactChooserUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.ContactEditView;
import cn.weldato.lightning.view.imgloadbar.LoadProgressBarView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建第二步，邀请公司成员
 */
public class InviteCompanyMembersActivity extends RightInLeftOutBaseActivity implements View.OnClickListener {

    LoadProgressBarView progressBar;
    TextView boundCodeView;
    ImageView qrCodeView;
    BitmapUtils bitmapUtils;
    ContactEditView contactInput;
    boolean shouldFinishAll;
    private CompanyApi companyApi = ApiClient.getCompanyApi();

    @SuppressWarnings("ResourceType")
    @Override
    public void initNext() {
        title_view.setLeftTopText("");
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonVisibility(false);
        View inviteView = View.inflate(InviteCompanyMembersActivity.this, R.layout.activity_company_members_invite, null);
        qrCodeView = (ImageView) inviteView.findViewById(R.id.iv_qr_code);
        boundCodeView = (TextView) inviteView.findViewById(R.id.tv_bound_code);
        progressBar = (LoadProgressBarView) inviteView.findViewById(R.id.progress_bar);
        progressBar.setProgressColor(getResources().getColor(R.color.baseColor));
        fl_content.addView(inviteView);
        contactInput = (ContactEditView) inviteView.findViewById(R.id.et_user_contact);
        inviteView.findViewById(R.id.cpb_next_step).setOnClickListener(this);

        fl_content.findViewById(R.id.v_choose_contact).setOnClickListener(new OpenContactsListener(this));
        loadBoundCode();
    }

    @Override
    public String getCurrentPageStatisticName() {
        return "创建企业第二步,邀请企业成员页面";
    }

    private void loadBoundCode() {
        // The company id comes from the extra set by the previous step; the result goes to
        // CompanyCodeCallback as a CompanyCode.
        ApiClient.getInstance().fetchBoundCode(UserSession.getUserId(), getIntent().getStringExtra("newCompanyId"), new CompanyCodeCallback(this, this, CompanyCode.class));
    }


    final void openContactPicker() {
        // Request code 1 must match the case 1 branch in onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
    }

    @Override
    public String titleText() {
        // Read here and passed on unchanged to FlowerSampleActivity in inviteMembers().
        this.shouldFinishAll = getIntent().getBooleanExtra("isShouldFinishAll", false);
        return ResUtils.getString(R.string.invite_company_member);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The returned URI points at the single picked contact, so the first row is
                    // that contact.
                    Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                    cursor.moveToFirst();
                    try {
                        ArrayList<ContactEntry> contactList = parseContacts(cursor);
                        handleContacts(contactList);
                    } catch (Exception e) {
                        // Any exception while reading the contact, such as a denied permission,
                        // becomes a toast instead of a crash.
                        ToastUtils.show(InviteCompanyMembersActivity.this, ResUtils.getString(R.string.please_check_lightning_has_contact_power), false);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void handleContacts(ArrayList<ContactEntry> contactList) {
        int hasContactCount = contactList.size();
        // Zero entries means the contact has neither a phone number nor an email; one entry goes
        // into the input directly, and several go through a chooser whose callback receives the
        // pick.
        if (hasContactCount <= 0) {
            ToastUtils.show(InviteCompanyMembersActivity.this, ResUtils.getString(R.string.contact_hasno_contactway), false);
        } else if (hasContactCount == 1) {
            contactInput.setContact(contactList.get(0).name, contactList.get(0).address);
        } else if (hasContactCount > 1) {
            ContactChooserUtils.showChooser(InviteCompanyMembersActivity.this, fl_content, contactList, new ContactChooseCallback(InviteCompanyMembersActivity.this));
        }
    }

    private ArrayList<ContactEntry> parseContacts(Cursor cursor) {
        ArrayList<ContactEntry> contactEntries = new ArrayList<>();
        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        // Entries always get a non-null name, even when the contact has no display name.
        if (name == null) name = "";
        // Phone numbers are looked up only when the contact says it has any, while emails are
        // always looked up, so numbers come before emails in the list.
        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
            Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    String number = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    ContactEntry entry = new ContactEntry(name, number);
                    // contains() uses ContactEntry.equals, which compares only addresses; a number
                    // stored twice yields one entry.
                    if (!contactEntries.contains(entry)) contactEntries.add(entry);
                    c.moveToNext();
                }
                if (!c.isClosed()) c.close();
            }
        }
        Cursor c2 = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[]{id}, null);
        if (c2.moveToFirst()) {
            while (!c2.isAfterLast()) {
                String number = c2.getString(c2.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                ContactEntry entry = new ContactEntry(name, number);
                if (!contactEntries.contains(entry)) contactEntries.add(entry);
                c2.moveToNext();
            }
            if (!c2.isClosed()) c2.close();
        }
        return contactEntries;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cpb_next_step:
                onNextStep();
                break;
            case R.id.tv_right_first_text:
                inviteMembers();
                break;
            default:
                break;

        }
    }

    private void inviteMembers() {
        List<String> contactList = contactInput.getAllReturnStringList();
        // Only a single contact is formatted, written back into the list and validated here; when
        // validation fails, nothing else happens.
        if (contactList.size() == 1) {
            String _contact = contactList.get(0);
            String formatContact = contactInput.formatContact(_contact);
            contactList.set(0, formatContact);
            if (!contactInput.validateContact(formatContact, formatContact)) return;
        }
        // With no contacts the invite is skipped and the flow goes on to the sample page, carrying
        // the flag, the company id, the name and phase1 (0 if absent). finish() takes this step
        // off the back stack.
        if (contactList.size() == 0) {
            Intent intent = new Intent(InviteCompanyMembersActivity.this, FlowerSampleActivity.class);
            intent.putExtra("isShouldFinishAll", shouldFinishAll);
            intent.putExtra("newCompanyId", getIntent().getStringExtra("newCompanyId"));
            intent.putExtra("newCompanyName", getIntent().getStringExtra("newCompanyName"));
            intent.putExtra("phase1", getIntent().getLongExtra("phase1", 0));
            startActivity(intent);
            finish();
        } else
            companyApi.sendInvites(UserSession.getUserId(), getIntent().getStringExtra("newCompanyId"), contactList, new InviteResultCallback(this, InviteCompanyMembersActivity.this, Response.class));
    }

    class ContactEntry {
        public String name;
        public String address;

        public ContactEntry(String name, String address) {
            this.name = name;
            this.address = address;
        }

        @Override
        public boolean equals(Object o) {
            // Two entries with different names but the same address are equal, so the same number
            // under two names counts once.
            return o instanceof ContactEntry ? ((ContactEntry) o).address.equals(address) : false;// 只要地址相同就当成一个选择
        }

        @Override
        public String toString() {
            // An entry prints as its address alone.
            return address;
        }
    }

    private void onNextStep() {
        // The next-step button and the right title text both end in inviteMembers().
        inviteMembers();
    }


}
