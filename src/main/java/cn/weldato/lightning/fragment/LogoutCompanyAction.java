/*
 * Only calls CompanyFragment's showLogoutCompanyDialog, so the click itself sends no request and
 * changes nothing.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

/** The "dissolve the company" entry of the company tab's menu: asks for confirmation first. */
class LogoutCompanyAction implements View.OnClickListener {
    private final CompanyFragment fragment;

    LogoutCompanyAction(CompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLogoutCompanyDialog();
    }
}
