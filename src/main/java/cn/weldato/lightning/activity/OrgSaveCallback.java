/*
 * Holds the form values captured when the save request was made. On a successful answer it builds
 * one payee record from them and the id a subclass reads, posts it as an OrgEdit on the default
 * EventBus, runs the onSaved hook, then closes the form. Subclasses must supply orgId; onSaved may
 * be left empty.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.domain.eventobj.OrgEdit;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer of adding or changing a payee: the payee list takes the form's details under the payee's
 * id, and the form closes.
 */
abstract class OrgSaveCallback<T> extends InstantResponseHandler<T> {
    /**
     * Package-visible so subclasses can read the activity's payee when working out the id.
     */
    final PaymentOrgEditActivity activity;
    /**
     * Captured at request time, so edits to the form while the request is pending do not change
     * what is posted.
     */
    private final String shortName, fullName, bankName, bankAccount, contactName, phone;

    OrgSaveCallback(PaymentOrgEditActivity activity, NewProgressView progressView, Class<T> entityClass,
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

    /** The id of the payee saved. */
    abstract int orgId(T entity);

    /** After the payee list has the payee, before the form closes. */
    void onSaved(PaymentImpl.OrgImpl org) {
    }

    @Override
    public void onInstantSuccess(T entity) {
        PaymentImpl.OrgImpl org = new PaymentImpl.OrgImpl(orgId(entity), shortName, fullName, bankName, bankAccount,
                contactName, phone);
        // The event goes out before onSaved and finish, so the hook runs after the payee has been
        // announced.
        EventBus.getDefault().post(new OrgEdit(org));
        onSaved(org);
        // Closing happens on every success, whatever onSaved does.
        activity.finish();
    }
}
