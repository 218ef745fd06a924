/*
 * Finishes a change to an existing payee. The server's answer carries no id, so the id comes from
 * the payee the form holds, and OrgSaveCallback does the rest.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer of changing a payee: the payee list takes the new details and the form closes.
 */
class OrgEditCallback extends OrgSaveCallback<Response> {

    OrgEditCallback(PaymentOrgEditActivity activity, NewProgressView progressView, Class<Response> entityClass,
            String shortName, String fullName, String bankName, String bankAccount, String contactName, String phone) {
        super(activity, progressView, entityClass, shortName, fullName, bankName, bankAccount, contactName, phone);
    }

    @Override
    int orgId(Response entity) {
        // Needs activity.org to be non-null; the response entity itself is never read.
        return activity.org.getOrganizationId();
    }
}
