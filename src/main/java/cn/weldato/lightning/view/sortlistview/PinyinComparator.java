/*
 * Sorts SortItem rows in three steps. Rows whose letter is "#" go after all others, then letters
 * compare as strings, and ties compare the pinyin of the names, ignoring case.
 */
package cn.weldato.lightning.view.sortlistview;

import java.util.Comparator;

/** Orders rows by their letter, "#" after Z, then by name. */
public class PinyinComparator implements Comparator<SortItem> {

    @Override
    public int compare(SortItem a, SortItem b) {
        boolean aOther = "#".equals(a.getSortLetter());
        boolean bOther = "#".equals(b.getSortLetter());
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        // "B" sorts before "C". Two "#" rows fall through here with 0 and are ordered by name.
        int byLetter = a.getSortLetter().compareTo(b.getSortLetter());
        if (byLetter != 0) {
            return byLetter;
        }
        String aName = CharacterParser.getInstance().toPinyin(a.getName());
        String bName = CharacterParser.getInstance().toPinyin(b.getName());
        return aName.compareToIgnoreCase(bName);
    }
}
