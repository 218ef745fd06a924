/*
 * Carries one IPayment.IOrganization in a final field, the same shape as OrgEdit and OrgDelete.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.database.IPayment;

public class PaymentNewOrg {
    public final IPayment.IOrganization iOrganization;

    public PaymentNewOrg(IPayment.IOrganization iOrganization) {
        this.iOrganization = iOrganization;
    }
}
