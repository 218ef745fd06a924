/*
 * Handles the create-company dialog's OK. A non-empty name is sent to the company API. The created
 * company's id and name are then handed to InviteCompanyMembersActivity as extras.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.text.TextUtils;

import cn.weldato.lightning.activity.companyInfo.InviteCompanyMembersActivity;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;

/**
 * A company name was entered in the drawer: the company is created and its onboarding starts with
 * inviting members (which puts the company into the drawer's list when done).
 */
class CreateCompanyInputListener implements DialogUtils.DefaultInputDialogBackListener {
    private final SlidingMenuFragment.BoundCreateHolder holder;

    CreateCompanyInputListener(SlidingMenuFragment.BoundCreateHolder holder) {
        this.holder = holder;
    }

    @Override
    public void okClicked(final String name) {
        // A blank name stops here, so no request is made.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        ApiClient.companyApi().createCompany(name, new AsyncHttpResponseHandler<UserSession.Company>(holder.itemView.getContext(), UserSession.Company.class) {
            @Override
            public void onSuccess(UserSession.Company entity, int errorCode, String message) {
                // A non-zero error code or missing data shows the server's message and opens
                // nothing.
                if (errorCode != 0 || entity.data == null) {
                    showMessage(message);
                    return;
                }
                // The context comes from the holder's item view, through the response handler, so
                // the invite screen starts from there.
                Intent intent = new Intent(context, InviteCompanyMembersActivity.class);
                // These keys must match the names the invite screen reads back.
                intent.putExtra("newCompanyId", entity.data.id);
                intent.putExtra("newCompanyName", entity.data.name);
                context.startActivity(intent);
            }
        });
    }
}
