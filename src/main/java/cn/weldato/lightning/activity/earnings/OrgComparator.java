/*
 * Sorts customers with a China-locale Collator. Null names are treated as empty, and equal names
 * are ordered by id. A compare result of 0 therefore means the same name and the same id.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.domain.protocol.EarningOrgList;
import cn.weldato.lightning.utils.StringUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders the customers by name as Chinese readers expect (then by id, so that two of one name
 * both stay in the list).
 */
final class OrgComparator implements Comparator<EarningOrgList.Data> {
    /**
     * One collator is kept per comparator instead of being fetched on each comparison.
     */
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    OrgComparator(EarningOrgManagerActivity activity) {
    }

    @Override
    public int compare(EarningOrgList.Data o1, EarningOrgList.Data o2) {
        // orEmpty turns a null name into "", which sorts before any non-empty name.
        int byName = collator.compare(StringUtils.orEmpty(o1.getCompanyName()), StringUtils.orEmpty(o2.getCompanyName()));
        // For equal names, ids 3 and 7 give -4, so id 3 sorts first.
        return byName != 0 ? byName : o1.id - o2.id;
    }
}
