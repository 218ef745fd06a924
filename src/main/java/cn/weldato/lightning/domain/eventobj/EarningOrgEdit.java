/*
 * Wraps one IEarning.IOrg; the constructor stores its argument unchanged in iOrganization.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.Entity.IEarning;

public class EarningOrgEdit {

    public final IEarning.IOrg iOrganization;

    public EarningOrgEdit(IEarning.IOrg iOrg) {
        this.iOrganization = iOrg;
    }
}
