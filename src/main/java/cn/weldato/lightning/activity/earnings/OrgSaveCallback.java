/*
 * Shared answer handler for the customer form's add and edit requests. It keeps the form's field
 * values from when the request was made. On success it shows a toast and posts a customer built
 * from those values on the event bus, using the id that each subclass's orgId takes from the
 * response or the form. Then it closes the form.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.Entity.IEarning;
import cn.weldato.lightning.domain.eventobj.EarningOrgEdit;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer to adding or changing a customer: the customer list takes the form's details under the
 * customer's id, and the form closes.
 */
abstract class OrgSaveCallback<T> extends InstantResponseHandler<T> {
    /**
     * This field is package-visible so subclasses can read form state; OrgEditCallback takes the
     * id from activity.organization.
     */
    final EarningOrgEditActivity activity;
    /**
     * These are the values sent to the server, so the posted customer matches what was saved even
     * if the form has changed since.
     */
    private final String companyName, vaterNum, regAddress, accBank, bankAcc, contactName, contactMobile,
            contactAddress, regPhone, contactEmail;

    OrgSaveCallback(EarningOrgEditActivity activity, NewProgressView progressView, Class<T> entityClass,
            String companyName, String vaterNum, String regAddress, String accBank, String bankAcc, String contactName,
            String contactMobile, String contactAddress, String regPhone, String contactEmail) {
        super(progressView, entityClass);
        this.activity = activity;
        this.companyName = companyName;
        this.vaterNum = vaterNum;
        this.regAddress = regAddress;
        this.accBank = accBank;
        this.bankAcc = bankAcc;
        this.contactName = contactName;
        this.contactMobile = contactMobile;
        this.contactAddress = contactAddress;
        this.regPhone = regPhone;
        this.contactEmail = contactEmail;
    }

    /** The id of the customer saved. */
    abstract int orgId(T entity);

    @Override
    public void onInstantSuccess(T entity) {
        ToastUtils.showSuccess(activity);
        // Listeners receive the full saved details in the event and need not reload the customer.
        EventBus.getDefault().post(new EarningOrgEdit(new IEarning.Org(orgId(entity), companyName, vaterNum,
                regAddress, accBank, bankAcc, contactName, contactMobile, contactAddress, regPhone, contactEmail)));
        // The form is closed only after the event is posted.
        activity.finish();
    }
}
