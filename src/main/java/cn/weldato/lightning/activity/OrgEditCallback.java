package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.domain.eventobj.OrgEdit;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer of changing a payee: the payee list takes the new details and the form closes.
 */
class OrgEditCallback extends AsyncHttpResponseHandler<Response> {
    private final PaymentOrgEditActivity activity;
    private final String shortName, fullName, bankName, bankAccount, contactName, phone;

    OrgEditCallback(PaymentOrgEditActivity activity, NewProgressView progressView, Class<Response> entityClass,
            String shortName, String fullName, String bankName, String bankAccount, String contactName, String phone) {
        super(progressView, entityClass);
        this.activity = activity;
        this.shortName = shortName;
        this.fullName = fullName;
        this.bankName = bankName;
        this.bankAccount = bankAccount;
        this.contactName = contactName;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Response entity, int errorCode, String message) {
        if (errorCode != 0) {
            showMessage(message);
            return;
        }
        EventBus.getDefault().post(new OrgEdit(new PaymentImpl.OrgImpl(activity.org.getOrganizationId(), shortName,
                fullName, bankName, bankAccount, contactName, phone)));
        activity.finish();
    }
}
