/*
 * The edit form's version of the shared save callback. The edit response carries no id, so the
 * changed customer keeps the id of the customer the form was opened with.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to changing a customer: the customer list shows the change, and the form closes.
 */
final class OrgEditCallback extends OrgSaveCallback<Response> {

    OrgEditCallback(EarningOrgEditActivity activity, NewProgressView progressView, Class<Response> entityClass,
            String companyName, String vaterNum, String regAddress, String accBank, String bankAcc, String contactName,
            String contactMobile, String contactAddress, String regPhone, String contactEmail) {
        super(activity, progressView, entityClass, companyName, vaterNum, regAddress, accBank, bankAcc, contactName,
                contactMobile, contactAddress, regPhone, contactEmail);
    }

    @Override
    int orgId(Response entity) {
        // The id is read from activity.organization, so that field must be set before an edit is
        // sent.
        return activity.organization.getOrganizationId();
    }
}
