/*
 * Holds a row's name and sort letter, both fixed at construction, and two public flags set by
 * other code: isCatalog by whoever builds the list, and hideDivider by
 * BaseSortAdapter.updateListView.
 */
package cn.weldato.lightning.view.sortlistview;

/**
 * One row of a letter-sorted list. A catalog row heads the rows of its letter; hideDivider is set
 * on the last row before the next letter (or the end), which draws no divider under it.
 */
public class SortItem {

    private final String name;
    private final String sortLetter;
    public boolean isCatalog;
    public boolean hideDivider;

    public SortItem(String name, String sortLetter) {
        this.name = name;
        this.sortLetter = sortLetter;
    }

    public String getName() {
        return name;
    }

    public String getSortLetter() {
        return sortLetter;
    }
}
