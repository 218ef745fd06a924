/*
 * A customer-add callback that reuses OrgSaveCallback, passing on the form fields unchanged. The
 * only thing it adds is how to read the new customer's id from the OrgAdd reply.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.domain.protocol.OrgAdd;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to adding a customer: the customer list gains it, and the form closes.
 */
final class OrgAddCallback extends OrgSaveCallback<OrgAdd> {

    OrgAddCallback(EarningOrgEditActivity activity, NewProgressView progressView, Class<OrgAdd> entityClass,
            String companyName, String vaterNum, String regAddress, String accBank, String bankAcc, String contactName,
            String contactMobile, String contactAddress, String regPhone, String contactEmail) {
        super(activity, progressView, entityClass, companyName, vaterNum, regAddress, accBank, bankAcc, contactName,
                contactMobile, contactAddress, regPhone, contactEmail);
    }

    /**
     * Reads the new id as entity.data.id. The reply must carry data, or this throws.
     */
    @Override
    int orgId(OrgAdd entity) {
        return entity.data.id;
    }
}
