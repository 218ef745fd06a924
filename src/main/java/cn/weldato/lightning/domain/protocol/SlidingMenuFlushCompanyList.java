/*
 * Carries a company list, stored by reference in a final field at construction.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.List;

public class SlidingMenuFlushCompanyList {
    public final List<Company> companies;

    public SlidingMenuFlushCompanyList(List<Company> companies) {
        this.companies = companies;
    }
}
