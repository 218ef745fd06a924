/*
 * Handles the name typed into the create dialog. An empty name is rejected with a toast; otherwise
 * the company is created through the company API. On success it starts
 * InviteCompanyMembersActivity, step 2, with the new id, the typed name, the finish-all flag and a
 * creation timestamp, and closes this screen. Server errors are shown by InstantResponseHandler.
 */
package cn.weldato.lightning.activity.companyInfo;

import android.content.Intent;
import android.text.TextUtils;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.NewCompanyId;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;

/**
 * The company name typed in the create dialog: the company is created on the server and the
 * setup goes on to inviting its members (step 2), which ends on the home page.
 */
class CreateCompanyCallback implements DialogUtils.DefaultInputDialogBackListener {
    private final CompanyCreateAndBoundActivity activity;

    CreateCompanyCallback(CompanyCreateAndBoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked(final String name) {
        // No request is made for an empty or null name.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(activity, ResUtils.getString(R.string.please_input_create_company_name), false);
            return;
        }
        ApiClient.getCompanyApi().createCompany(name, new InstantResponseHandler<NewCompanyId>(activity, NewCompanyId.class) {
            @Override
            public void onInstantSuccess(NewCompanyId entity) {
                Intent intent = new Intent(activity, InviteCompanyMembersActivity.class);
                // The id comes from the server's answer and the name from the dialog.
                // InviteResultCallback later reads both again as string extras for step 3.
                intent.putExtra("newCompanyId", entity.data.id);
                intent.putExtra("newCompanyName", name);
                intent.putExtra("isShouldFinishAll", true);
                // phase1 holds the creation time in milliseconds. It is passed through step 2 into
                // step 3.
                intent.putExtra("phase1", System.currentTimeMillis());
                activity.startActivity(intent);
                // The create screen is closed, so back from step 2 does not return to it.
                activity.finish();
            }
        });
    }
}
