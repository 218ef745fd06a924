/*
 * Final holder for one IPayment.IOrganization, for example a PaymentImpl.OrgImpl, set at
 * construction.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.database.IPayment;

public class OrgDelete {
    public final IPayment.IOrganization iOrganization;
    public OrgDelete(IPayment.IOrganization iOrganization) {
        this.iOrganization = iOrganization;
    }
}
