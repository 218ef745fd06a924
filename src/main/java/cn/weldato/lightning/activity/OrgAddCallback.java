/*
 * Fills in the two OrgSaveCallback hooks it overrides for a new payee. The id comes from the add
 * answer's data, and the saved OrgImpl is broadcast as a PaymentNewOrg event for the payment form
 * to pick up.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.domain.eventobj.PaymentNewOrg;
import cn.weldato.lightning.domain.protocol.OrgAdd;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer of adding a payee: the new payee joins the payee list and becomes the payee of the
 * payment being written, and the form closes.
 */
class OrgAddCallback extends OrgSaveCallback<OrgAdd> {

    OrgAddCallback(PaymentOrgEditActivity activity, NewProgressView progressView, Class<OrgAdd> entityClass,
            String shortName, String fullName, String bankName, String bankAccount, String contactName, String phone) {
        super(activity, progressView, entityClass, shortName, fullName, bankName, bankAccount, contactName, phone);
    }

    @Override
    int orgId(OrgAdd entity) {
        // Data is read without a null check, so this must only be called on an answer that carries
        // data.
        return entity.data.id;
    }

    @Override
    void onSaved(PaymentImpl.OrgImpl org) {
        EventBus.getDefault().post(new PaymentNewOrg(org));
    }
}
