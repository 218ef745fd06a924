/*
 * On the dialog's OK, starts DisconnectedCompanySendCodeActivity from the company fragment, with
 * no extras.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;

import cn.weldato.lightning.activity.disconnectedcompany.DisconnectedCompanySendCodeActivity;
import cn.weldato.lightning.view.OkBackDialog;

/** Dissolving confirmed: the administrator proves it is them with an SMS code first. */
class LogoutConfirmListener implements OkBackDialog.OKBackDialogListener {
    private final CompanyFragment fragment;

    LogoutConfirmListener(CompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void okClicked() {
        // The activity is started through the fragment, so the fragment must still be attached
        // when OK is pressed.
        fragment.startActivity(new Intent(fragment.getActivity(), DisconnectedCompanySendCodeActivity.class));
    }
}
