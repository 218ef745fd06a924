package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.domain.eventobj.OrgEdit;
import cn.weldato.lightning.domain.eventobj.PaymentNewOrg;
import cn.weldato.lightning.domain.protocol.OrgAdd;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer of adding a payee: the new payee joins the payee list and becomes the payee of the
 * payment being written, and the form closes.
 */
class OrgAddCallback extends AsyncHttpResponseHandler<OrgAdd> {
    private final PaymentOrgEditActivity activity;
    private final String shortName, fullName, bankName, bankAccount, contactName, phone;

    OrgAddCallback(PaymentOrgEditActivity activity, NewProgressView progressView, Class<OrgAdd> entityClass,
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
    public void onSuccess(OrgAdd entity, int errorCode, String message) {
        if (errorCode != 0) {
            showMessage(message);
            return;
        }
        PaymentImpl.OrgImpl org = new PaymentImpl.OrgImpl(entity.data.id, shortName, fullName, bankName, bankAccount,
                contactName, phone);
        EventBus.getDefault().post(new OrgEdit(org));
        EventBus.getDefault().post(new PaymentNewOrg(org));
        activity.finish();
    }
}
