/*
 * Final holder for one IEarning.IOrg organization object, fixed at construction and read directly.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.Entity.IEarning;

public class EarningNewOrg {
    public final IEarning.IOrg iOrganization;

    public EarningNewOrg(IEarning.IOrg iOrganization) {
        this.iOrganization = iOrganization;
    }
}
