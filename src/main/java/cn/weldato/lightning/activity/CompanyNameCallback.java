/*
 * Renames the company with the name typed in the dialog. An empty name shows a prompt and stops
 * there. Otherwise the new name goes to the server, and on success it is written to the session's
 * Company, saved through AppConfig, shown in both name views and posted as a CompanyNameChange
 * event.
 */
package cn.weldato.lightning.activity;

import android.text.TextUtils;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.eventobj.CompanyNameChange;
import cn.weldato.lightning.domain.protocol.Company;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import de.greenrobot.event.EventBus;

/** The company's new name as typed in the dialog: renamed on the server, then everywhere it shows. */
class CompanyNameCallback implements DialogUtils.DefaultInputDialogBackListener {
    private final VatInfoActivity activity;

    CompanyNameCallback(VatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked(final String name) {
        if (TextUtils.isEmpty(name)) {
            activity.progressView.showMessage(ResUtils.getString(R.string.please_input_name));
            return;
        }
        ApiClient.getCompanyApi().changeCompanyName(UserSession.getCompanyId(), name,
                new InstantResponseHandler<Response>(activity.progressView, Response.class) {
                    @Override
                    public void onInstantSuccess(Response entity) {
                        Company company = UserSession.getCompany();
                        // If the session has no company, saving is skipped, but the views and the
                        // event are still updated.
                        if (company != null) {
                            company.name = name;
                            // The company is saved after the name field changes, so the stored
                            // copy matches the in-memory one.
                            AppConfig.saveCompany(company);
                        }
                        activity.companyNameView.setText(name);
                        activity.vatCompanyNameView.setText(name);
                        EventBus.getDefault().post(new CompanyNameChange(name));
                    }
                });
    }
}
