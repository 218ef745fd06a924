/*
 * Invites one or more contacts into the company. Tapping the "invite" title text shows the
 * progress view and calls submitContacts. submitContacts takes the entries from the
 * ContactEditView, formats and checks a single entry, and sends the list through UserApi with the
 * session token and uid. A picker helper started from the "choose contact" view receives forwarded
 * activity results and reports back through ContactPickCallback.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.api.UserApi;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.BottomJumpOutBaseActivity;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ActivityResultHelper;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.ContactEditView;

import java.util.List;

public class UserInviteActivity extends BottomJumpOutBaseActivity implements View.OnClickListener {

    ContactEditView contactInput;
    ActivityResultHelper contactPicker;
    private NewProgressView progressView;
    private UserApi inviteApi = ApiClient.getUserApi();

    @Override
    public String getCurrentPageStatisticName() {
        return "企业用户邀请页面";
    }

    @Override
    public void initNext() {
        titleView.setLeftTopText(ResUtils.getString(R.string.cancel));
        titleView.setLeftTopButtonVisibility(false);
        titleView.setRightTopFirstText(ResUtils.getString(R.string.invite));
        titleView.setRightTopFirstTextOnclickListener(this);
        titleView.setRightTopFirstTextVisibility(true);

        contentView.addView(View.inflate(this, R.layout.activity_user_invite, null));
        contactInput = (ContactEditView) contentView.findViewById(R.id.et_user_contact);

        progressView = new NewProgressView(this);
        contentView.addView(progressView);

        // The helper shares progressView. It must exist before onActivityResult forwards anything
        // to it.
        contactPicker = new ActivityResultHelper(this, progressView);

        contentView.findViewById(R.id.v_choose_contact).setOnClickListener(new ChooseContactClickListener(this));
        contactPicker.setCallback(new ContactPickCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the picker helper can handle the requests it started itself.
        contactPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.new_user);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_first_text:
                // Progress is shown before validation, so each early exit in submitContacts must
                // hide it or replace it with a message.
                progressView.show();
                submitContacts();
                break;
        }
    }

    private void submitContacts() {
        List<String> contacts = contactInput.getAllReturnStringList();
        // Only a lone entry is formatted and checked here. With two or more entries the list is
        // sent without any check in this method.
        if (contacts.size() == 1) {
            String contact = contacts.get(0);
            String email = contactInput.formatContact(contact);
            // The entry is replaced in place, so the formatted value is the one sent to the API.
            contacts.set(0, email);

            // The formatted value is passed as both arguments. A failed check hides progress and
            // sends nothing.
            if (!contactInput.checkContact(email, email)) {
                progressView.hide();
                return;
            }
        }
        // An empty list skips the request and shows the "please input contact" message through
        // progressView.
        if (contacts.size() != 0) {
            inviteApi.inviteUsers(UserSession.getToken(), UserSession.getUid(), contacts, new InviteResponseCallback(this, progressView, Response.class));
        } else
            progressView.showMessage(ResUtils.getString(R.string.please_input_contact));
    }
}
