/*
 * Wraps one IPayment.IOrganization; the constructor stores its argument unchanged in
 * iOrganization.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.database.IPayment;

public class OrgEdit {
    public final IPayment.IOrganization iOrganization;

    public OrgEdit(IPayment.IOrganization iOrg) {
        this.iOrganization = iOrg;
    }
}
