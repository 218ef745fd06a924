/*
 * Carries one company together with an isFlushAll flag. Both are final and fixed when the object
 * is built.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.protocol.Company;

public class MenuCompanyListInsert {
    public final Company companyInsert;

    public final boolean isFlushAll;

    public MenuCompanyListInsert(Company entity, boolean isFlushAll) {
        this.companyInsert = entity;
        this.isFlushAll = isFlushAll;
    }
}
