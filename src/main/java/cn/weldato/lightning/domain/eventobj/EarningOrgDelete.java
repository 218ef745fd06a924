/*
 * Carries one IEarning.IOrg in a final public field set by the constructor.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.Entity.IEarning;

public class EarningOrgDelete{
    public final IEarning.IOrg iOrganization;
    public EarningOrgDelete(IEarning.IOrg iOrganization) {
        this.iOrganization = iOrganization;
    }
}
