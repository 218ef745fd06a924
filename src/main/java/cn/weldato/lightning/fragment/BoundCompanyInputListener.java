/*
 * Handles the bind-code dialog's OK. A non-empty code is sent to the company API. On success, a
 * short toast confirms it and a company-flushed event goes out on the default EventBus.
 */
package cn.weldato.lightning.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;

import de.greenrobot.event.EventBus;

/** A bind code was entered in the drawer: the user joins that company, and the list is loaded again. */
class BoundCompanyInputListener implements DialogUtils.DefaultInputDialogBackListener {
    private final SlidingMenuFragment.BoundCreateHolder holder;

    BoundCompanyInputListener(SlidingMenuFragment.BoundCreateHolder holder) {
        this.holder = holder;
    }

    @Override
    public void okClicked(String code) {
        // An empty or null code stops here, so a blank OK sends no request.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // The holder's item view supplies the context for the response handler and the toast.
        ApiClient.companyApi().bindCompany(code, new InstantResponseHandler<UserSession.Company>(holder.itemView.getContext(), UserSession.Company.class) {
            @Override
            public void onInstantSuccess(UserSession.Company entity) {
                Toast.makeText(context, ResUtils.getString(R.string.bound_company_success), Toast.LENGTH_SHORT).show();
                // The event is posted only after success, so a refused code leaves the list as it
                // was.
                EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_COMPANY_FLUSHED));
            }
        });
    }
}
