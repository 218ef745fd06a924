/*
 * Adds list items as rows carrying heading ids, the same way StringUtils.groupByDate does, but for
 * the SectionItem type whose item field is named data.
 */
package cn.weldato.lightning.utils;

import android.text.TextUtils;

import cn.weldato.lightning.adapter.base.SectionItem;

import java.util.List;

/**
 * Rows of the personal page's report list.
 */
public class ProtocolUtils {

    /** Appends items to rows under date headings, as {@link StringUtils#groupByDate} does. */
    public static <T extends StringUtils.Identifiable> void appendSections(List<SectionItem<T>> rows, List<T> items) {
        for (T item : items) {
            long headerId = 0;
            if (!rows.isEmpty()) {
                SectionItem<T> last = rows.get(rows.size() - 1);
                // Example: rows ending at heading 2 with date A, then items dated A and B, get
                // headings 2 and 3; an empty rows list starts at 0.
                headerId = TextUtils.equals(last.data.getDate(), item.getDate()) ? last.headerId : last.headerId + 1;
            }
            rows.add(new SectionItem<>(item, headerId));
        }
    }
}
